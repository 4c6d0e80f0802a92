/*
 * Runs the three video tools and the works list end to end on real files. A bare host activity
 * acts as the caller. Each tool's launcher starts from host; start() reopens that screen from
 * host's last started intent, fills the optional range and presses start. saved() then waits for
 * the result path and checks the toast and that the file lies in MediaLoader.getWorksDir. Outputs
 * are checked with jcodec: meta() reads frame count and duration, and level() classes single
 * pixels of a grabbed frame. The last two tests cover the works list with and without storage
 * access.
 */
package com.ning.meng.shipin.activity.function;

import static com.ning.meng.shipin.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.graphics.Bitmap;
import android.os.Process;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ning.meng.shipin.R;
import com.ning.meng.shipin.activity.MineVideoActivity;
import com.ning.meng.shipin.util.MediaLoader;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    /**
     * Never set up. It only serves as the caller whose started intents start() reads back, and as
     * the context for cache files.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).get();

    /** Writes dir/clip.mp4: 16x16, 2 s at 10 fps, its left half black, its right half white. */
    private static File video(File dir) throws Exception {
        File file = new File(dir, "clip.mp4");
        try (var channel = NIOUtils.writableChannel(file)) {
            // A rate of 10/1 with the 20 frames below gives 2 s. The file is written as a MOV
            // container with H264 under an .mp4 name, and meta() reads it back with the MP4
            // demuxer.
            SequenceEncoder encoder = new SequenceEncoder(channel, Rational.R(10, 1), Format.MOV, Codec.H264, null);
            Picture picture = Picture.create(16, 16, ColorSpace.RGB);
            byte[] rgb = picture.getPlaneData(0);
            for (int i = 0; i < rgb.length; i++) {
                // Plane 0 holds RGB triples in rows of 16 pixels, so i / 3 % 16 is the pixel's
                // column. Columns 0-7 get -128 and columns 8-15 get 127, which level() reads as
                // black and white. For example, byte 27 is pixel 9, so it is white.
                rgb[i] = (byte) (i / 3 % 16 < 8 ? -128 : 127);
            }
            for (int i = 0; i < 20; i++) {
                encoder.encodeNativeFrame(picture);
            }
            encoder.finish();
        }
        return file;
    }

    private static String meta(String path) throws Exception {
        try (var channel = NIOUtils.readableChannel(new File(path))) {
            var meta = MP4Demuxer.createMP4Demuxer(channel).getVideoTrack().getMeta();
            // Duration is rounded to two decimals, e.g. 1.999 s gives round(199.9) = 200, then
            // 2.0. The result reads like "20 frames 2.0 s".
            return meta.getTotalFrames() + " frames " + Math.round(meta.getTotalDuration() * 100) / 100.0 + " s";
        }
    }

    /** 0 black, 1 grey, 2 white. */
    private static int level(Picture frame, int x, int y) {
        // Maps one signed sample of plane 0 at (x, y) to 0-2: -128 gives 0/86 = 0, 0 gives 128/86
        // = 1, and 127 gives 255/86 = 2.
        return (frame.getPlaneData(0)[y * frame.getPlaneWidth(0) + x] + 128) / 86;
    }

    private <T extends Activity> T start(Class<T> type, String... range) {
        // Opens the screen with the intent that the launcher just started from host, so the
        // launcher call must come first.
        T screen = open(type, next(host));
        // Range texts are optional. With none, the screen's start and end fields keep whatever
        // they already hold.
        if (range.length > 0) {
            ((EditText) screen.findViewById(R.id.et_start)).setText(range[0]);
            ((EditText) screen.findViewById(R.id.et_end)).setText(range[1]);
        }
        click(screen.findViewById(R.id.tv_start));
        return screen;
    }

    private static String saved(Activity screen) {
        TextView result = screen.findViewById(R.id.tv_result);
        // The result view fills once the background work is done. Until then, until keeps idling
        // the main looper.
        until(() -> result.length() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已保存"));
        String out = result.getText().toString();
        assertEquals(MediaLoader.getWorksDir(), new File(out).getParentFile());
        return out;
    }

    @Test
    public void imagesBecomeOneFrameASecond() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // A 31x21 white image and a 10x10 grey one. The 32x22 size checked below is the first
            // image's size taken up to even numbers.
            Bitmap image = Bitmap.createBitmap(i == 0 ? 31 : 10, i == 0 ? 21 : 10, Bitmap.Config.ARGB_8888);
            image.eraseColor(i == 0 ? 0xffffffff : 0xff808080);
            paths.add(new File(host.getCacheDir(), i + ".png").getPath());
            try (FileOutputStream out = new FileOutputStream(paths.get(i))) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ToVideoActivity.launcher.start(host, paths, "图片转视频");
        ToVideoActivity screen = start(ToVideoActivity.class);
        String out = saved(screen);
        assertTrue(texts(screen.findViewById(R.id.topbar)).contains("图片转视频"));
        // Two images give two frames at one frame a second.
        assertEquals("2 frames 2.0 s", meta(out));
        FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(out)));
        // The first frame is cropped to its picture size for the size check. The second is kept
        // whole for the pixel checks.
        Picture white = grab.getNativeFrame().cropped(), grey = grab.getNativeFrame();
        assertEquals("32x22", white.getWidth() + "x" + white.getHeight());
        assertEquals(2, level(white, 16, 11));
        assertEquals(1, level(grey, 16, 11));
        // The 10x10 grey image sits in the middle of a 32x22 frame, covering x 11 to 20. So x 16
        // is grey and x 1 falls in the fill.
        assertEquals(0, level(grey, 1, 11)); // centred on black
    }

    @Test
    public void cutKeepsTheChosenPartAndRefusesBadRanges() throws Exception {
        String path = video(host.getCacheDir()).getPath();
        // Each row gives a start, an end and part of the expected dialog text. An empty start and
        // an equal start and end get the same message, and an end of 2.5 s lies past the 2 s clip.
        String[][] bad = {{"", "1", "开始早于"}, {"0.5", "2.5", "超过"}, {"1", "1", "开始早于"}};
        // Counted before the bad ranges, so the count check below shows that none of them wrote a
        // file.
        int files = MediaLoader.getWorksDir().list().length;
        for (String[] range : bad) {
            CutActivity.launcher.start(host, path, "视频剪辑");
            start(CutActivity.class, range);
            assertTrue(dialog().contains(range[2]));
        }
        assertEquals(files, MediaLoader.getWorksDir().list().length);
        CutActivity.launcher.start(host, path, "视频剪辑");
        // Cutting from 0.5 s to 1.5 s of a 10 fps clip leaves 10 frames and 1.0 s.
        assertEquals("10 frames 1.0 s", meta(saved(start(CutActivity.class, "0.5", "1.5"))));
    }

    @Test
    public void mirrorSwapsLeftAndRight() throws Exception {
        MirrorActivity.launcher.start(host, video(host.getCacheDir()).getPath(), "视频镜像");
        Picture frame = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(saved(start(MirrorActivity.class))))).getNativeFrame();
        // In the source clip x 2 is black and x 13 is white; after mirroring the two sides are
        // swapped.
        assertEquals(2, level(frame, 2, 8));
        assertEquals(0, level(frame, 13, 8));
    }

    @Test
    public void worksListedAndPlayed() throws Exception {
        // The clip goes straight into the works dir. The empty audio file is dated 10 s older, and
        // the rows below show that newer files are listed first.
        File video = video(MediaLoader.getWorksDir()), audio = new File(video.getParent(), "song.m4a");
        audio.createNewFile();
        audio.setLastModified(video.lastModified() - 10000);
        MineVideoActivity screen = open(MineVideoActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        until(() -> list.getAdapter().getItemCount() == 2);
        until(() -> ((ViewGroup) screen.findViewById(R.id.banner_container)).getChildCount() > 0);
        assertBannerBelow(list);
        View clip = row(list, 0), song = row(list, 1);
        // The expected row text is the name, then 00:02 for the 2 s clip with the formatted file
        // size, then an empty text, each followed by '|'.
        assertEquals("clip.mp4|00:02  " + Formatter.formatFileSize(screen, video.length()) + "|", texts(clip));
        assertEquals(View.VISIBLE, clip.findViewById(R.id.ivPlay).getVisibility());
        assertTrue(texts(song).startsWith("song.m4a|"));
        assertEquals(View.GONE, song.findViewById(R.id.ivPlay).getVisibility());
        RecyclerView.ViewHolder holder = list.getChildViewHolder(clip);
        // Binding the video's holder to the song shows that the video's thumbnail is cleared.
        // Binding it back shows that no background is left on the row.
        list.getAdapter().bindViewHolder(holder, 1); // the video's row reused for the song
        assertNull(((ImageView) clip.findViewById(R.id.iv)).getDrawable());
        list.getAdapter().bindViewHolder(holder, 0); // and back
        assertNull(clip.findViewById(R.id.iv).getBackground());
        Thread.sleep(850); // the player ignores opens within 800 ms
        click(clip);
        assertEquals(video.getPath(), next(screen).getStringExtra("videoPath"));
    }

    @Test
    public void nothingListedWithoutStorageAccess() throws Exception {
        video(MediaLoader.getWorksDir());
        // Sets this app's op to MODE_IGNORED, so the screen finds access off and starts another
        // screen; its empty result is handed back below.
        shadowOf(host.getSystemService(AppOpsManager.class))
                .setMode(92, Process.myUid(), host.getPackageName(), AppOpsManager.MODE_IGNORED);
        MineVideoActivity screen = open(MineVideoActivity.class);
        shadowOf(screen).receiveResult(next(screen), 0, null); // settings left with access off
        assertTrue(dialog().contains("无法访问本地存储！"));
        // A real sleep followed by a zero-length idle lets the background listing finish and post
        // its empty result.
        Thread.sleep(300);
        idleFor(0);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount()); // empty view
    }
}
