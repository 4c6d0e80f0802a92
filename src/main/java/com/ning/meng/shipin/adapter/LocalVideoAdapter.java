/*
 * Binds each MediaModel to an item_local_video row. A row whose flag is 2 shows a Glide thumbnail
 * loaded from the model's path and a visible play icon. Any other flag shows the fixed audio
 * background with no image. Every row gets the name as title and a line joining duration and size.
 */
package com.ning.meng.shipin.adapter;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public class LocalVideoAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public LocalVideoAdapter() {
        super(R.layout.item_local_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel model) {
        QMUIRadiusImageView2 iv = holder.getView(R.id.iv);
        // The play icon stays visible only for flag 2, matching the thumbnail branch below.
        holder.setGone(R.id.ivPlay, model.getFlag() != 2);
        if (model.getFlag() == 2) {
            RequestBuilder<Drawable> share = Glide.with(getContext()).load(model.getPath()).placeholder(R.mipmap.ic_my_video);
            // Removes an audio background that a reused row may still carry, so it does not show
            // behind the thumbnail.
            iv.setBackgroundResource(0);
            share.into(iv);
        } else {
            // A reused row may still hold a video's frame or a load on its way: drop both.
            Glide.with(getContext()).clear(iv);
            iv.setImageDrawable(null);
            iv.setBackgroundResource(R.mipmap.ic_audio);
        }
        holder.setText(R.id.title, model.getName());
        // Duration and size are joined by two spaces in one text view.
        holder.setText(R.id.tvDes, model.getDuration() + "  " + model.getSize());
    }
}
