/*
 * Wraps the gallery picker for the two picks the app needs, several images or one video. Both go
 * through open, which sets the media type, the selection limit and the Glide-backed image engine,
 * then turns each picked item into a path with MediaPathUtils. Paths come back in the order the
 * picker returns them.
 */
package com.ning.meng.shipin.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ning.meng.shipin.utils.MediaPathUtils;
import com.ning.meng.shipin.utils.PictureStyles;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks files from the gallery and hands back their paths. A cancelled or empty pick calls nothing.
 */
public class FilePicker {
    public interface OnImagesPicked {
        void onPicked(ArrayList<String> paths);
    }

    public interface OnPathPicked {
        void onPicked(String path);
    }

    public static void pickImages(Activity activity, int max, OnImagesPicked callback) {
        open(activity, PictureMimeType.ofImage(), max, callback);
    }

    /** One video. */
    public static void pickFile(Activity activity, OnPathPicked callback) {
        // paths.get(0) can't be out of range, because open calls back only with a non-empty list;
        // with a limit of 1 it is the single video.
        open(activity, PictureMimeType.ofVideo(), 1, paths -> callback.onPicked(paths.get(0)));
    }

    private static void open(Activity activity, int mimeType, int max, OnImagesPicked callback) {
        PictureSelector.create(activity).openGallery(mimeType).maxSelectNum(max).imageEngine(PictureStyles.create())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> medias) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (LocalMedia media : medias) {
                            // getPath prefers the real path, so callers get a file path rather
                            // than a content uri whenever the picker kept one.
                            paths.add(MediaPathUtils.getPath(media));
                        }
                        if (!paths.isEmpty()) {
                            callback.onPicked(paths);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
