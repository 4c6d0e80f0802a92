/*
 * Lists local videos. initViews sets up the top bar and a linear RecyclerView with a
 * LocalVideoAdapter and an empty view, then requests storage access, initialises ads and shows a
 * banner. MediaLoader fills the list asynchronously, and only after the permission callback's flag
 * is true. Otherwise a failure tip is shown through showFailTip against the top bar. Tapping an
 * item opens that video's path in PictureSelector's external video player. The @BindView fields
 * must be injected before initViews uses them.
 */
package com.ning.meng.shipin.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.ad.BaseTopBarActivity;
import com.ning.meng.shipin.adapter.LocalVideoAdapter;
import com.ning.meng.shipin.entity.MediaModel;
import com.ning.meng.shipin.util.MediaLoader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.c.a.d_2;
import g.c.a.e_2;
import g.c.a.k_2;

import java.util.ArrayList;
import java.util.List;

public class MineVideoActivity extends BaseTopBarActivity {
    @BindView(R.id.banner_container)
    FrameLayout bannerView;
    @BindView(R.id.list)
    RecyclerView list;
    private LocalVideoAdapter videoAdapter;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBarLayout;

    private void requestStoragePermission() {
        k_2 permissions = k_2.n(this);
        // Only MANAGE_EXTERNAL_STORAGE is requested.
        permissions.g("android.permission.MANAGE_EXTERNAL_STORAGE");
        permissions.i(new e_2() {

            @Override
            public void b(List list, boolean z) {
                d_2.a(this, list, z);
            }

            @Override
            public void a(List<String> list, boolean z) {
                // Media is loaded only when callback a receives true. A false flag shows the
                // failure tip instead.
                if (z) {
                    MediaLoader.load(MineVideoActivity.this, new MediaLoader.Callback() {

                        @Override
                        public void onLoaded(ArrayList<MediaModel> arrayList) {
                            // setList replaces the adapter's data with the loaded list, which
                            // hides the empty view if any items arrived.
                            MineVideoActivity.this.videoAdapter.setList(arrayList);
                        }
                    });
                } else {
                    MineVideoActivity.this.showFailTip(MineVideoActivity.this.topBarLayout, "无法访问本地存储！");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_videos;
    }

    @Override
    protected void initViews() {
        this.topBarLayout.u("本地视频");
        this.topBarLayout.q(R.mipmap.icon_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MineVideoActivity.this.finish();
            }
        });
        this.list.setLayoutManager(new LinearLayoutManager(this));
        this.videoAdapter = new LocalVideoAdapter();
        this.list.setAdapter(this.videoAdapter);
        // The empty view stays visible until the loader supplies items.
        this.videoAdapter.setEmptyView(R.layout.empty_ui);
        this.videoAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // The clicked item is fetched by position and cast to MediaModel, and its path is
                // handed to the external player.
                PictureSelector.create(MineVideoActivity.this).externalPictureVideo(((MediaModel) MineVideoActivity.this.videoAdapter.getItem(i)).getPath());
            }
        });
        // Permission is requested after the adapter exists, because the success callback writes
        // into videoAdapter.
        requestStoragePermission();
        initAds();
        showBanner(this.bannerView);
    }
}
