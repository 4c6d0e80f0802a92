/*
 * Does the pixel and file work behind the three video screens. save runs any Job on a new thread
 * into a fresh works-folder file and reports back on the main thread. imagesToVideo draws each
 * image into one reused RGB frame and encodes it. cut and mirror share copy, which decodes frames,
 * flips them if asked, re-encodes them as H.264 and muxes them into MP4, with times counted from
 * the first kept frame. durationSeconds reads an MP4 video track's total length.
 */
package com.ning.meng.shipin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ning.meng.shipin.base.BaseActivity;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** The video screens' work with jcodec: frame sizes are even, and a writer is only finished with frames. */
public final class VideoTools {
    /**
     * MAX_SIDE caps the longer side of an images video. TIMESCALE is the number of ticks per
     * second in copy's packet times, so 0.5 s is 45000 ticks.
     */
    private static final int MAX_SIDE = 1280, TIMESCALE = 90000;

    /**
     * A Job writes the whole result into out; any exception it throws makes save delete out and
     * show the message.
     */
    public interface Job {
        void write(File out) throws Exception;
    }

    /**
     * Runs job off the main thread into a new works-folder file "prefix_millis.mp4"; then, on the main thread,
     * shows its path in pathView and a toast, or an error tip on anchor (the partial file is deleted).
     */
    public static void save(BaseActivity activity, View anchor, TextView pathView, String prefix, Job job) {
        activity.showLoading("正在处理...");
        File out = new File(MediaLoader.getWorksDir(), prefix + "_" + System.currentTimeMillis() + ".mp4");
        new Thread(() -> {
            Exception error = null;
            try {
                job.write(out);
            } catch (Exception e) {
                error = e;
                // A failed job leaves no file behind, so the works-folder listing doesn't pick up
                // half-written output.
                out.delete();
            }
            // error is assigned in the catch, so it isn't effectively final; this copy is what the
            // lambda can capture.
            Exception failure = error;
            activity.runOnUiThread(() -> {
                // Once the screen is gone, its views and loading state are left alone; a
                // successful file still stays in the folder.
                if (activity.isDestroyed()) {
                    return;
                }
                activity.dismissLoading();
                if (failure == null) {
                    pathView.setText(out.getAbsolutePath());
                    Toast.makeText(activity, "已保存: " + out.getName(), Toast.LENGTH_SHORT).show();
                } else {
                    activity.showErrorTip(anchor, "处理失败: " + failure.getMessage());
                }
            });
        }).start();
    }

    /**
     * One frame a second per image; the frame size is the first image's (at most MAX_SIDE), the others fit
     * centred on black.
     */
    public static void imagesToVideo(List<String> paths, File out) throws IOException {
        // Decoded once here for the size and reused as frame 0. An empty list throws here, before
        // any output is opened.
        Bitmap first = decode(paths.get(0));
        // Example: 4000 by 3000 scales by 0.32 to 1280 by 960, while 800 by 600 keeps scale 1, as
        // the first image is not enlarged.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(first.getWidth(), first.getHeight()));
        int w = even(first.getWidth() * scale), h = even(first.getHeight() * scale);
        // The bitmap, canvas, pixel array and picture are made once and refilled for every image.
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int[] argb = new int[w * h];
        Picture picture = Picture.create(w, h, ColorSpace.RGB);
        byte[] rgb = picture.getPlaneData(0);
        SeekableByteChannel channel = NIOUtils.writableChannel(out);
        try {
            SequenceEncoder encoder = new SequenceEncoder(channel, Rational.R(1, 1), Format.MOV, Codec.H264, null);
            for (int i = 0; i < paths.size(); i++) {
                Bitmap image = i == 0 ? first : decode(paths.get(i));
                // Example: in a 1280 by 960 frame, a 1000 by 2000 image scales by min(1.28, 0.48)
                // = 0.48 to 480 by 960 and sits 400 px from the left.
                float fitScale = Math.min((float) w / image.getWidth(), (float) h / image.getHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(fitScale, fitScale);
                matrix.postTranslate((w - image.getWidth() * fitScale) / 2, (h - image.getHeight() * fitScale) / 2);
                // Painting black first keeps the previous image from showing in the bars around a
                // narrower one.
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(image, matrix, paint);
                image.recycle();
                frame.getPixels(argb, 0, w, 0, 0, w, h);
                for (int p = 0; p < argb.length; p++) {
                    // Channels are stored interleaved as R, G, B and shifted by 128 into the
                    // signed range the picture holds: 255 becomes 127 and 0 becomes -128.
                    rgb[3 * p] = (byte) (((argb[p] >> 16) & 0xff) - 128);
                    rgb[3 * p + 1] = (byte) (((argb[p] >> 8) & 0xff) - 128);
                    rgb[3 * p + 2] = (byte) ((argb[p] & 0xff) - 128);
                }
                encoder.encodeNativeFrame(picture);
            }
            encoder.finish();
        } finally {
            NIOUtils.closeQuietly(channel);
        }
    }

    /** Saves the frames shown in [from, to) seconds. */
    public static void cut(String path, File out, double from, double to) throws Exception {
        copy(path, out, from, to, false);
    }

    /** Saves a left-right mirrored copy. */
    public static void mirror(String path, File out) throws Exception {
        copy(path, out, 0, Double.MAX_VALUE, true);
    }

    public static double durationSeconds(String path) throws IOException {
        SeekableByteChannel channel = NIOUtils.readableChannel(new File(path));
        try {
            return MP4Demuxer.createMP4Demuxer(channel).getVideoTrack().getMeta().getTotalDuration();
        } finally {
            NIOUtils.closeQuietly(channel);
        }
    }

    /** Decoded frames (YUV, their planes reused by the next one) are re-encoded with their own times. */
    private static void copy(String path, File out, double from, double to, boolean mirror) throws Exception {
        // The output channel stays null until a frame is kept, so an empty range opens no output
        // file.
        SeekableByteChannel in = NIOUtils.readableChannel(new File(path)), channel = null;
        try {
            FrameGrab grab = FrameGrab.createFrameGrab(in);
            if (from > 0) {
                grab.seekToSecondPrecise(from);
            }
            H264Encoder encoder = H264Encoder.createH264Encoder();
            MuxerTrack track = null;
            MP4Muxer muxer = null;
            ByteBuffer buffer = null;
            Picture flipped = null;
            double start = 0;
            int count = 0;
            PictureWithMetadata frame;
            // The loop stops at the end of the stream or at the first frame at or after to:
            // cutting 2 to 5 s of a 30 fps video keeps frames stamped 2.000 to 4.967.
            while ((frame = grab.getNativeFrameWithMetadata()) != null && frame.getTimestamp() < to) {
                Picture picture = frame.getPicture().cropped();
                int w = picture.getWidth(), h = picture.getHeight();
                // Everything sized by the picture is set up from the first kept frame, and start
                // makes the output begin at time 0.
                if (muxer == null) {
                    channel = NIOUtils.writableChannel(out);
                    muxer = MP4Muxer.createMP4MuxerToChannel(channel);
                    track = muxer.addVideoTrack(Codec.H264,
                            VideoCodecMeta.createSimpleVideoCodecMeta(new Size(w, h), ColorSpace.YUV420J));
                    flipped = Picture.create(w, h, ColorSpace.YUV420J);
                    buffer = ByteBuffer.allocate(encoder.estimateBufferSize(flipped));
                    start = frame.getTimestamp();
                }
                if (mirror) {
                    // Reverses each row of the Y, U and V planes; with a row width of 4, new
                    // pixels 0 to 3 come from old pixels 3, 2, 1, 0.
                    for (int p = 0; p < 3; p++) {
                        byte[] src = picture.getPlaneData(p), dst = flipped.getPlaneData(p);
                        int pw = picture.getPlaneWidth(p), ph = picture.getPlaneHeight(p);
                        for (int y = 0, row = 0; y < ph; y++, row += pw) {
                            for (int x = 0; x < pw; x++) {
                                dst[row + x] = src[row + pw - 1 - x];
                            }
                        }
                    }
                }
                // The decoder labels its 4:2:0 output YUV420, the encoder takes the same planes only as YUV420J.
                Picture yuv = mirror ? flipped : Picture.createPicture(w, h, picture.getData(), ColorSpace.YUV420J);
                buffer.clear();
                VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(yuv, buffer);
                // Example: a frame at 2.5 s after a start of 2.0 s gets time 45000, and a frame
                // lasting 1/30 s gets duration 3000.
                track.addFrame(Packet.createPacket(encoded.getData(), Math.round((frame.getTimestamp() - start) * TIMESCALE),
                        TIMESCALE, Math.round(frame.getDuration() * TIMESCALE), count++,
                        encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
            }
            // If nothing was kept there is no muxer to finish; the exception makes save delete out
            // and show this text.
            if (muxer == null) {
                throw new IOException("所选范围内没有画面");
            }
            muxer.finish();
        } finally {
            NIOUtils.closeQuietly(in);
            NIOUtils.closeQuietly(channel);
        }
    }

    /** decodeStream, not decodeFile: under Robolectric's native graphics decodeFile needs java.io opened to it. */
    private static Bitmap decode(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("无法读取图片: " + path);
            }
            return bitmap;
        }
    }

    /**
     * Rounds to the nearest even number, at least 4: 959.9 gives 960 and 3 gives 4.
     */
    private static int even(float size) {
        return Math.max(4, Math.round(size / 2) * 2);
    }
}
