/*
 * Gives the gallery picker its image loading, all through Glide. One shared instance serves every
 * picker. Full images load as they are, while grid and folder thumbnails are center-cropped to
 * their views.
 */
package com.ning.meng.shipin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The picker's image engine: it shows the gallery's images with Glide. The picker opens only with one.
 */
public class PictureStyles implements ImageEngine {
    /**
     * The engine keeps no state, so create hands every caller this same instance.
     */
    private static final PictureStyles ENGINE = new PictureStyles();

    public static ImageEngine create() {
        return ENGINE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Long images load the same way as other images, into imageView.
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers reuse the grid look, center-cropped to the view.
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
