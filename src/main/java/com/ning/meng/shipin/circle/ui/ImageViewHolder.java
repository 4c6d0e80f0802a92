/*
 * Holds the single ImageView of an item_feed_image row and fills it either with a bundled add
 * icon, for the marker string "item_add", or with the picture Glide loads from the given URL.
 */
package com.ning.meng.shipin.circle.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ning.meng.shipin.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    private ImageView image;
    private Context context;

    public ImageViewHolder(View v) {
        super(v);
        image = v.findViewById(R.id.img);
        context = v.getContext();
    }

    public void bindImage(String url) {
        if (url.equals("item_add")) {
            image.setImageResource(R.mipmap.login_add_pic);
            return;
        }
        Glide.with(context).load(url).into(image);
    }
}
