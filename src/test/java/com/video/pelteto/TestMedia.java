package com.video.pelteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import host.media.MediaScanReceiver;
import host.media.MediaStoreProvider;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part under Robolectric: the phone's media provider and scanner (stand-ins from
 * stubs/host/media), and real sample media made with Debian's ffmpeg.
 */
public final class TestMedia {
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;
    public static final int DURATION = 2000;

    /** Registers the media provider and scanner stand-ins, as the phone has them. */
    public static void installMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        RuntimeEnvironment.getApplication().registerReceiver(new MediaScanReceiver(), filter,
                Context.RECEIVER_EXPORTED);
    }

    /** Runs /usr/bin/ffmpeg with these arguments and the output file last. */
    public static File ffmpeg(File out, String... args) throws Exception {
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getAbsolutePath());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        assertEquals("ffmpeg " + cmd, 0, p.waitFor());
        return out;
    }

    /**
     * A real 320x240 video of 2 s under external storage, indexed by the scanner; the metadata
     * and player shadows get its real size and duration.
     */
    public static File video(String name) throws Exception {
        File file = ffmpeg(new File(Environment.getExternalStorageDirectory(), "Movies/" + name),
                "-f", "lavfi", "-i", "testsrc=size=" + WIDTH + "x" + HEIGHT + ":rate=10", "-t", "2",
                "-pix_fmt", "yuv420p");
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + WIDTH);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + HEIGHT);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + DURATION);
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        scan(file);
        return file;
    }

    /** A real GIF in the app's output folder, indexed by the scanner. */
    public static File gif(String name) throws Exception {
        File file = ffmpeg(new File(Environment.getExternalStorageDirectory(), "Video To Gif/" + name),
                "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-t", "1", "-f", "gif");
        scan(file);
        return file;
    }

    public static void scan(File file) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for background work (AsyncTask, ffmpeg). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** Prepares the GIF maker's player as the phone would, with the sample's real duration. */
    public static MediaPlayer prepare(Pelteto_GifMakerActivity activity) throws Exception {
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity.sourceInfo.videoPath);
        player.prepare();
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
        return player;
    }
}
