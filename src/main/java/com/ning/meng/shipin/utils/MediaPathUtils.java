package com.ning.meng.shipin.utils;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

public class MediaPathUtils {
    /**
     * The picked file's path. From Android 10 the picker's path is a content uri and the file path is kept
     * as the real path.
     */
    public static String getPath(LocalMedia media) {
        return TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
    }
}
