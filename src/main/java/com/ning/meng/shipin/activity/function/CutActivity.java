/*
 * Lets the user cut a time range out of one video. The video's length is read once and shown. On
 * each tap the typed start and end seconds are checked, and a valid range goes to VideoTools.save,
 * which writes the cut into the works folder off the main thread and shows the new path. The path
 * and title arrive as extras set by Launcher.
 */
package com.ning.meng.shipin.activity.function;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.util.VideoTools;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/** Cut: the part [start, end) seconds of the video saved as a new video in the works folder. */
public final class CutActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cut;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.u(getIntent().getStringExtra("title"));
        topBar.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        String path = getIntent().getStringExtra("path");
        double duration;
        try {
            duration = VideoTools.durationSeconds(path);
        } catch (Exception e) {
            // A video whose length can't be read counts as 0 seconds, so every range then fails
            // the length check below.
            duration = 0;
        }
        // Copied into a local that is assigned once, because duration is assigned twice and the
        // click lambda needs an effectively final value.
        double length = duration;
        ((TextView) findViewById(R.id.tv_info)).setText(path + "\n时长: " + String.format("%.2f", length) + " 秒");
        EditText start = findViewById(R.id.et_start), end = findViewById(R.id.et_end);
        TextView result = findViewById(R.id.tv_result);
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            double from = seconds(start), to = seconds(end);
            // NaN (empty or not a number) fails this comparison too.
            if (!(from < to)) {
                showErrorTip(topBar, "请输入开始和结束时间，且开始早于结束");
            } else if (to > length) {
                showErrorTip(topBar, "结束时间超过视频时长");
            } else {
                VideoTools.save(this, topBar, result, "cut", out -> VideoTools.cut(path, out, from, to));
            }
        });
    }

    private static double seconds(EditText input) {
        try {
            // Spaces around the number are trimmed; text such as "1e1" also parses, here to 10.
            return Double.parseDouble(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public static final class Launcher {
        public void start(Context context, String videoPath, String title) {
            context.startActivity(new Intent(context, CutActivity.class).putExtra("path", videoPath).putExtra("title", title));
        }
    }
}
