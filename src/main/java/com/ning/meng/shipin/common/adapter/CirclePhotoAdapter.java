/*
 * Fills each grid cell by loading, through Glide, the URL that OssUploader.presignUrl returns for
 * the photo key. A placeholder shows until the image arrives.
 */
package com.ning.meng.shipin.common.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ning.meng.shipin.R;
import com.ning.meng.shipin.circle.oss.OssUploader;

import java.util.List;

public class CirclePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CirclePhotoAdapter(List<String> data) {
        super(R.layout.circle_img_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RequestBuilder<Drawable> t = Glide.with(getContext()).load(OssUploader.getInstance().presignUrl(item));
        // Set before into, because into starts the load into the ImageView.
        t.placeholder(R.drawable.placeholder);
        ImageView img = helper.getView(R.id.img);
        t.into(img);
    }
}
