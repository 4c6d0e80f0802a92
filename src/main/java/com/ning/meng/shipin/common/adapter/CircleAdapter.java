/*
 * Binds circle posts into rows. The name, content, date, view count and like count are set as
 * text. When the post has photos, a three-column grid shows them through CirclePhotoAdapter. Each
 * like button gets a new ZanClickListener holding this adapter, the item, the holder and the photo
 * list. The listener sends the like request and updates the row through ZanCallback.
 */
package com.ning.meng.shipin.common.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.circle.model.CircleModel;
import com.ning.meng.shipin.view.GridSpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class CircleAdapter extends BaseQuickAdapter<CircleModel, BaseViewHolder> {
    public CircleAdapter(List<CircleModel> data) {
        super(R.layout.circle_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleModel item) {
        helper.setText(R.id.nick, item.getName());
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.date, item.getCreateDate());
        // Appending "" turns the counts into strings for setText.
        helper.setText(R.id.readCount, item.getShowCount() + "");
        helper.setText(R.id.zan, item.getZanCount() + "");
        RecyclerView list = helper.getView(R.id.list);
        List<String> photos = item.getPhotos();
        // A null or empty photo list hides the grid. GONE also removes the space it takes up.
        if (photos != null && photos.size() != 0) {
            list.setVisibility(View.VISIBLE);
            //多图
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            list.setLayoutManager(manager);
            // Both the horizontal and vertical gaps are 11 dp, converted to pixels for this
            // screen.
            int space = QMUIDisplayHelper.dp2px(getContext(), 11);
            // A reused row's list already has its spacing.
            if (list.getItemDecorationCount() == 0) {
                list.addItemDecoration(new GridSpaceItemDecoration(3, space, space));
            }
            list.setAdapter(new CirclePhotoAdapter(photos));
        }else {
            list.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        helper.getView(R.id.zan).setOnClickListener(new ZanClickListener(this,item,helper,list));
    }
}
