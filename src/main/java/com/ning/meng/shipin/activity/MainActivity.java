/*
 * Home screen with five tab icons and a mine button. Each tab click stores its index in tabIndex
 * and calls the inherited handleTabClick. openTabContent then routes on that index: 0 picks up to
 * 50 images for ToVideoActivity, 2 opens MineVideoActivity, 4 opens CircleActivity, and any other
 * index picks a file that handleTabAction sends to CutActivity (1) or MirrorActivity (3). Outside
 * reviewMode, initViews also binds the shared banner manager and requests permissions, and ads are
 * initialised from the permission callback. The banner singleton is destroyed together with this
 * activity.
 */
package com.ning.meng.shipin.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.ViewIds;
import com.ning.meng.shipin.activity.function.CutActivity;
import com.ning.meng.shipin.activity.function.MirrorActivity;
import com.ning.meng.shipin.activity.function.ToVideoActivity;
import com.ning.meng.shipin.ad.AdSdkHelper;
import com.ning.meng.shipin.ad.AppConfig;
import com.ning.meng.shipin.ad.BannerAdManager;
import com.ning.meng.shipin.ad.BaseTopBarActivity;
import com.ning.meng.shipin.circle.ui.CircleActivity;
import com.ning.meng.shipin.util.FilePicker;

import g.c.a.d_2;
import g.c.a.e_2;
import g.c.a.f_2;
import g.c.a.k_2;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class MainActivity extends BaseTopBarActivity {
    private HashMap _$_findViewCache;
    /**
     * Holds the last tapped tab, 0 to 4. It is read by openTabContent and again by the file-pick
     * callback, so another tap made before the pick returns changes which screen opens.
     */
    private int tabIndex;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById = (View) this._$_findViewCache.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            this._$_findViewCache.put(i, findViewById);
        }
        return findViewById;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Applies the fade pair as this screen's entering transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        ((ImageView) _$_findCachedViewById(ViewIds.mineButton)).setOnClickListener(view -> AnkoInternals.internalStartActivity(MainActivity.this, MineActivity.class, new Pair[0]));
        ((ImageView) _$_findCachedViewById(ViewIds.tabHome)).setOnClickListener(view -> {
            tabIndex = 0;
            handleTabClick();
        });
        ((ImageView) _$_findCachedViewById(ViewIds.tabCut)).setOnClickListener(view -> {
            tabIndex = 1;
            handleTabClick();
        });
        ((ImageView) _$_findCachedViewById(ViewIds.tabMirror)).setOnClickListener(view -> {
            tabIndex = 2;
            handleTabClick();
        });
        ((ImageView) _$_findCachedViewById(ViewIds.tabToVideo)).setOnClickListener(view -> {
            tabIndex = 3;
            handleTabClick();
        });
        ((ImageView) _$_findCachedViewById(ViewIds.tabCircle)).setOnClickListener(view -> {
            tabIndex = 4;
            handleTabClick();
        });
        requestPermissions();
    }

    private final void requestPermissions() {
        if (!AppConfig.reviewMode) {
            // The same singleton is bound twice, first to turn off auto refresh and then to attach
            // the banner container.
            BannerAdManager bannerAdManager = BannerAdManager.getInstance();
            bannerAdManager.bind(this);
            bannerAdManager.setAutoRefresh(false);
            BannerAdManager bannerAdManager2 = BannerAdManager.getInstance();
            bannerAdManager2.bind(this);
            bannerAdManager2.setContainer((FrameLayout) _$_findCachedViewById(ViewIds.bannerContainer));
            k_2 permissions = k_2.n(this);
            String[] storagePermissions = f_2.a.a;
            // Passes a copy of the shared permission array as the varargs.
            permissions.g(Arrays.copyOf(storagePermissions, storagePermissions.length));
            permissions.i(new e_2() {

                @Override
                public final void a(List<String> list, boolean z) {
                    // Ads are set up in callback a whatever its flag says, and callback b is
                    // handed to d_2.a unchanged.
                    MainActivity.this.initAds();
                    AdSdkHelper.getAdManager().requestPermissionIfNecessary(MainActivity.this.context);
                }

                @Override
                public void b(List list, boolean z) {
                    d_2.a(this, list, z);
                }
            });
        }
    }

    @Override
    protected void openTabContent() {
        int i = this.tabIndex;
        if (i == 0) {
            // At most 50 images can be chosen. The paths go to ToVideoActivity with the title
            // 图片转视频.
            FilePicker.pickImages(this, 50, new FilePicker.OnImagesPicked() {

                @Override
                public final void onPicked(ArrayList<String> arrayList) {
                    ToVideoActivity.Launcher launcher = ToVideoActivity.launcher;
                    Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                    launcher.start(MainActivity.this, arrayList, "图片转视频");
                }
            });
        } else if (i == 2) {
            AnkoInternals.internalStartActivity(this, MineVideoActivity.class, new Pair[0]);
        } else if (i == 4) {
            AnkoInternals.internalStartActivity(this, CircleActivity.class, new Pair[0]);
        } else {
            FilePicker.pickFile(this, new FilePicker.OnPathPicked() {

                @Override
                public final void onPicked(String str) {
                    // tabIndex is read when the file comes back, not when the picker opened.
                    MainActivity.this.handleTabAction(MainActivity.this.tabIndex, str);
                }
            });
        }
    }

    /**
     * Only indices 1 and 3 start a screen. Any other value leaves the picked path unused.
     */
    private final void handleTabAction(int i, String str) {
        if (i == 1) {
            CutActivity.launcher.start(this, str, "视频剪辑");
        } else if (i == 3) {
            MirrorActivity.launcher.start(this, str, "视频镜像");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whether or not the banner was bound, although binding happens only outside
        // reviewMode.
        BannerAdManager.getInstance().destroy();
    }
}
