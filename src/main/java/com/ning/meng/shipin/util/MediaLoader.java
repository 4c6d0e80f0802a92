/*
 * Owns the folder where saved works go, under the public Movies directory, and turns its files
 * into MediaModel entries. load scans the folder on a new thread and keeps only files whose
 * extension is in the video or audio list. It reads each video's length through VideoTools and
 * formats sizes for the device's locale.
 */
package com.ning.meng.shipin.util;

import android.app.Activity;
import android.os.Environment;
import android.text.format.Formatter;

import com.ning.meng.shipin.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The works folder, where the video screens save, and the listing of its media files.
 */
public class MediaLoader {
    private static final List<String> VIDEO = Arrays.asList("mp4", "mov", "3gp", "mkv", "webm", "avi");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "amr", "ogg", "flac");

    public interface Callback {
        void onLoaded(ArrayList<MediaModel> list);
    }

    public static File getWorksDir() {
        // mkdirs runs on every call, so the folder exists before a save writes into it; an
        // existing folder is left as it is.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ShiPin");
        dir.mkdirs();
        return dir;
    }

    /** Reads the folder off the main thread and hands the list, newest first, back on it. */
    public static void load(Activity activity, Callback callback) {
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            File[] files = getWorksDir().listFiles();
            if (files != null) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    String name = file.getName();
                    // The extension is the text after the last dot, lowercased: "Clip.MP4" gives
                    // "mp4". A name with no dot uses the whole name, which matches neither list.
                    String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                    boolean video = VIDEO.contains(ext);
                    if (file.isFile() && (video || AUDIO.contains(ext))) {
                        // Videos get flag 2 and a read length; audio gets flag 1 and "--:--".
                        list.add(new MediaModel(file.getPath(), video ? 2 : 1, name,
                                video ? duration(file) : "--:--", Formatter.formatFileSize(activity, file.length())));
                    }
                }
            }
            // The callback runs on the main thread even when the folder can't be listed, and then
            // gets an empty list.
            activity.runOnUiThread(() -> callback.onLoaded(list));
        }).start();
    }

    /** "mm:ss" of a video in the MP4 family; other videos show "--:--". */
    private static String duration(File file) {
        try {
            // Example: 125.6 s rounds to 126, shown as "02:06"; 3600 s shows as "60:00", since
            // minutes are not capped at 59.
            long seconds = Math.round(VideoTools.durationSeconds(file.getPath()));
            return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
        } catch (Exception e) {
            return "--:--";
        }
    }
}
