package com.ning.meng.shipin;

/**
 * Ids of the views that the screens look up by name, each the id of that view in the screen's layout.
 */
public final class ViewIds {
    public static final int topBar = R.id.topbar;
    public static final int appVersionText = R.id.tv_app_version;
    public static final int submitButton = R.id.tv_submit;
    public static final int mineButton = R.id.iv_mine;
    public static final int tabHome = R.id.iv_tab_home;
    public static final int tabCut = R.id.iv_tab_cut;
    public static final int tabMirror = R.id.iv_tab_mirror;
    public static final int tabToVideo = R.id.iv_tab_to_video;
    public static final int tabCircle = R.id.iv_tab_circle;
    public static final int bannerContainer = R.id.banner_container;
    public static final int userInfoLayout = R.id.rl_user_info;
    public static final int mineRecycler = R.id.recycler_mine;
    public static final int usernameText = R.id.username;
}
