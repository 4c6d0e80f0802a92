/*
 * Shows one of two legal texts, chosen by the int extra "type" that Launcher puts in: 1 picks the
 * user agreement, and any other value picks the privacy policy. The same choice picks the Chinese
 * title string given to the top bar, and the view returned for the back icon finishes the screen
 * when clicked.
 */
package com.ning.meng.shipin.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public final class PrivacyActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {
        public void start(Context context, int type) {
            context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as 0, so a start without "type" shows the privacy policy, while
        // start(context, 1) shows the agreement.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.u(agreement ? "用户协议" : "隐私政策");
        topBar.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_privacy)).setText(agreement ? R.string.user_agreement : R.string.privacy_policy);
    }
}
