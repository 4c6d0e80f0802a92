/*
 * Personal-centre screen with a vertical list of six menu icons, where each click position opens a
 * screen. A user row's click target and label depend on login state. initViews builds the icon
 * list and wires the clicks once. onResume refreshes the user label every time the screen comes
 * back to the front, so a login done elsewhere shows on return. Login state and user details are
 * read from the UserManager singleton at the moment of each click or refresh.
 */
package com.ning.meng.shipin.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.ViewIds;
import com.ning.meng.shipin.adapter.MineIconAdapter;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.circle.ui.LoginActivity;
import com.ning.meng.shipin.circle.ui.MyPublishActivity;
import com.ning.meng.shipin.circle.ui.UserActivity;
import com.ning.meng.shipin.common.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class MineActivity extends BaseActivity {
    private HashMap _$_findViewCache;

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
        return R.layout.activity_mine;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).u("个人中心");
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topBar)).q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> finish());
        ((RelativeLayout) _$_findCachedViewById(ViewIds.userInfoLayout)).setOnClickListener(view -> {
            // A logged-in user opens the profile, and anyone else is sent to the login screen.
            if (UserManager.getInstance().isLoggedIn()) {
                startActivity(new Intent(MineActivity.this, UserActivity.class));
            } else {
                LoginActivity.start(MineActivity.this);
            }
        });
        // The order of the icons fixes the click positions: 0 opens MineVideoActivity, 1
        // MyPublishActivity, 2 FeedbackActivity, 3 and 5 PrivacyActivity, and 4 AboutUsActivity.
        // Reordering this list without changing the switch sends clicks to the wrong screen.
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(R.mipmap.icon_set_my_works));
        arrayList.add(Integer.valueOf(R.mipmap.icon_set_publish));
        arrayList.add(Integer.valueOf(R.mipmap.icon_set_feedback));
        arrayList.add(Integer.valueOf(R.mipmap.icon_set_privacy_policy));
        arrayList.add(Integer.valueOf(R.mipmap.icon_set_about_us));
        arrayList.add(Integer.valueOf(R.mipmap.icon_set_user_agreement));
        MineIconAdapter mineIconAdapter = new MineIconAdapter(arrayList);
        mineIconAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // These checks throw if the adapter or view argument is null.
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                switch (i) {
                    case 0:
                        AnkoInternals.internalStartActivity(MineActivity.this, MineVideoActivity.class, new Pair[0]);
                        return;
                    case 1:
                        // The publish list needs a logged-in user, otherwise the login screen
                        // opens instead.
                        if (UserManager.getInstance().isLoggedIn()) {
                            MineActivity.this.startActivity(new Intent(MineActivity.this, MyPublishActivity.class));
                            return;
                        } else {
                            LoginActivity.start(MineActivity.this);
                            return;
                        }
                    case 2:
                        AnkoInternals.internalStartActivity(MineActivity.this, FeedbackActivity.class, new Pair[0]);
                        return;
                    case 3:
                        // The two PrivacyActivity entries differ only by the integer argument: 0
                        // here and 1 at position 5.
                        PrivacyActivity.launcher.start(MineActivity.this, 0);
                        return;
                    case 4:
                        AnkoInternals.internalStartActivity(MineActivity.this, AboutUsActivity.class, new Pair[0]);
                        return;
                    case 5:
                        PrivacyActivity.launcher.start(MineActivity.this, 1);
                        return;
                    // Positions beyond 5 do nothing.
                    default:
                        return;
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.mineRecycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_mine");
        // The layout manager is set before the adapter, so the list can lay out as soon as it has
        // data.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.mineRecycler);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recycler_mine");
        recyclerView2.setAdapter(mineIconAdapter);
    }

    private final void refreshUserName() {
        TextView textView;
        String str;
        if (UserManager.getInstance().isLoggedIn()) {
            // Login type "2" shows the nickname, and any other type shows the username.
            if ("2".equals(UserManager.getInstance().getUser().getLoginType())) {
                textView = (TextView) _$_findCachedViewById(ViewIds.usernameText);
                str = UserManager.getInstance().getUser().getNickName();
            } else {
                textView = (TextView) _$_findCachedViewById(ViewIds.usernameText);
                str = UserManager.getInstance().getUser().getUsername();
            }
        } else {
            textView = (TextView) _$_findCachedViewById(ViewIds.usernameText);
            Intrinsics.checkNotNullExpressionValue(textView, "username");
            // Logged-out users see the tap-to-login prompt.
            str = "点击登录";
        }
        textView.setText(str);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initViews picks up a login or logout done on another
        // screen.
        refreshUserName();
    }
}
