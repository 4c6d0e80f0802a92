/*
 * Turns the image paths passed by Launcher in the "images" extra into one video. It shows how many
 * images were picked. Each tap on the start view hands VideoTools.imagesToVideo to
 * VideoTools.save, which writes the file into the works folder and shows its path in the result
 * view.
 */
package com.ning.meng.shipin.activity.function;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.base.BaseActivity;
import com.ning.meng.shipin.util.VideoTools;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

/** Images to video: the picked images, one second each, saved as one video in the works folder. */
public final class ToVideoActivity extends BaseActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_video;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.u(getIntent().getStringExtra("title"));
        topBar.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        ((TextView) findViewById(R.id.tv_info)).setText("已选择 " + images.size() + " 张图片，每张显示 1 秒");
        TextView result = findViewById(R.id.tv_result);
        // List order is frame order: image i fills second i of the video, so three images give a 3
        // s video.
        findViewById(R.id.tv_start).setOnClickListener(v ->
                VideoTools.save(this, topBar, result, "tovideo", out -> VideoTools.imagesToVideo(images, out)));
    }

    public static final class Launcher {
        public void start(Context context, ArrayList<String> imagePaths, String title) {
            context.startActivity(new Intent(context, ToVideoActivity.class)
                    .putStringArrayListExtra("images", imagePaths).putExtra("title", title));
        }
    }
}
