/*
 * Mirrors one video left to right. It shows the path from the "path" extra, and each tap on the
 * start view hands VideoTools.mirror to VideoTools.save. Save writes a new file in the works
 * folder and puts its path into the result view. Launcher fills the path and title extras.
 */
package com.ning.meng.shipin.activity.function;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.util.VideoTools;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Mirror: a left-right mirrored copy of the video saved in the works folder. */
public final class MirrorActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mirror;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.u(getIntent().getStringExtra("title"));
        topBar.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tv_info)).setText(path);
        TextView result = findViewById(R.id.tv_result);
        // Each tap runs a separate save with its own timestamped file name, so two taps give two
        // copies.
        findViewById(R.id.tv_start).setOnClickListener(v ->
                VideoTools.save(this, topBar, result, "mirror", out -> VideoTools.mirror(path, out)));
    }

    public static final class Launcher {
        public void start(Context context, String videoPath, String title) {
            context.startActivity(new Intent(context, MirrorActivity.class).putExtra("path", videoPath).putExtra("title", title));
        }
    }
}
