/*
 * Drives the GIF maker end to end under Robolectric, with ffmpeg and ffprobe run on the host. Each
 * test opens the maker on a generated video with input, name and output extras, triggers a
 * conversion, and checks the preview that opens next, the indexed image row, the progress dialog
 * or the failure toast. setUp installs the test media store and creates the output folder before
 * any maker opens.
 */
package com.video.pelteto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;

import app.pelteto.ui.GifConversionCallback;
import app.video.state.VideoStore;

import com.video.pelteto.view.Pelteto_VideoSliceSeekBar;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The GIF maker converts the video with ffmpeg and opens the preview of the GIF. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    /**
     * Shared output path; each helper call deletes it first, so later existence and size checks
     * only see the file written by the current test.
     */
    File out = new File(Environment.getExternalStorageDirectory(), "Video To Gif/video_t.gif");

    @Before
    public void setUp() {
        TestMedia.installMediaStore();
        out.getParentFile().mkdirs();
        // The maker's shared output path must point at the same file the intents name.
        VideoStore.outputPath = out.getPath();
    }

    Pelteto_GifMakerActivity open(File video) {
        return open(video, out);
    }

    Pelteto_GifMakerActivity open(File video, File output) {
        // Always deletes the default output, even when another output is passed, so a stale GIF
        // cannot satisfy an assertion.
        out.delete();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Pelteto_GifMakerActivity.class)
                .putExtra("input_path", video.getPath()).putExtra("videofilename", video.getPath())
                .putExtra("output_path", output.getPath());
        return Robolectric.buildActivity(Pelteto_GifMakerActivity.class, i).setup().get();
    }

    void opensPreview(Pelteto_GifMakerActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Pelteto_Gif_activity.class.getName(), next.getComponent().getClassName());
        // The preview must receive the output path as videourl. The maker must be finishing and
        // the GIF must be non-empty, proving conversion happened before navigation.
        assertEquals(out.getPath(), next.getStringExtra("videourl"));
        assertTrue(a.isFinishing() && out.length() > 0);
    }

    /** Done converts at the picked size and rate, shows the progress, indexes the GIF and opens it. */
    @Test
    public void doneWritesGifAndOpensPreview() throws Exception {
        File video = TestMedia.video("v.mp4");
        // Overwrites the video with a 2 s, 320x240, 30 fps lavfi test pattern, so the probed GIF
        // can be compared against known input.
        TestMedia.ffmpeg(video, "-f", "lavfi", "-i", "testsrc=size=320x240:rate=30", "-t", "2");
        Pelteto_GifMakerActivity a = open(video);
        TestMedia.prepare(a);
        // Each pair is the button that opens a dialog and the list inside it. Child 1 is the
        // second row: 160*120 in the size list and, going by the probe below, 20 fps in the rate
        // list.
        for (int[] p : new int[][]{{R.id.frameClick1, R.id.bitrateList}, {R.id.frameClick, R.id.SizeList}}) {
            a.findViewById(p[0]).performClick();
            TestMedia.idle();
            ((ViewGroup) a.dialog.findViewById(p[1])).getChildAt(1).performClick();
        }
        a.findViewById(R.id.imageViewdone).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String seen = null;
        long end = System.currentTimeMillis() + 60000;
        // Runs main-looper tasks one at a time and sleeps while idle, giving the background
        // conversion time to post its updates, with a 60 s cap.
        while (!a.isFinishing() && System.currentTimeMillis() < end) {
            if (looper.isIdle()) Thread.sleep(5); else looper.runOneTask();
            // String concatenation turns a missing message into text rather than throwing. Only
            // messages with a non-zero percent are kept, so seen proves progress was reported
            // mid-run.
            String m = "" + shadowOf(a.progressDialog).getMessage();
            if (m.matches("Converting video to gif \\.\\.\\.[1-9]\\d*%")) seen = m;
        }
        TestMedia.idle();
        System.out.println("progress: " + seen);
        assertNotNull(seen);
        assertFalse(a.progressDialog.isShowing());
        opensPreview(a);
        Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "_data=?", new String[]{out.getPath()}, null);
        // Exactly one image-store row with the GIF's path shows the output was indexed once.
        assertEquals(1, c.getCount());
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,r_frame_rate", "-of", "csv=p=0", out.getPath()).start();
        // The probe prints width, height and frame rate, which must match the two picks.
        assertEquals("160,120,20/1", new String(p.getInputStream().readAllBytes()).trim());
    }

    /** The trim button and the menu item create run the same conversion. */
    @Test
    public void trimAndCreateConvert() throws Exception {
        File video = TestMedia.video("v.mp4");
        for (int k = 0; k < 2; k++) {
            Pelteto_GifMakerActivity a = open(video);
            TestMedia.prepare(a);
            // Round 0 uses the trim button and round 1 the create menu item; both must reach the
            // same preview.
            if (k == 0) a.findViewById(R.id.trimbut).performClick();
            else shadowOf(a).clickMenuItem(R.id.create);
            TestMedia.await(a::isFinishing);
            opensPreview(a);
        }
    }

    /** An output ffmpeg can't write closes the progress, toasts "Failed to crop!"; the maker stays open. */
    @Test
    public void unwritableOutputFails() throws Exception {
        // This folder is never created, so ffmpeg cannot write the output.
        File bad = new File(Environment.getExternalStorageDirectory(), "no such folder/x.gif");
        Pelteto_GifMakerActivity a = open(TestMedia.video("v.mp4"), bad);
        TestMedia.prepare(a);
        shadowOf(a).clickMenuItem(R.id.create);
        TestMedia.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to crop!", ShadowToast.getTextOfLatestToast());
        // On failure nothing is written, the maker stays open and the progress dialog is closed.
        assertFalse(a.isFinishing() || bad.exists() || a.progressDialog.isShowing());
    }

    /** ffmpeg's time= counts hundredths of a second: 1.50 s of a 2 s slice shows 75%. */
    @Test
    public void progressReadsHundredths() throws Exception {
        Pelteto_GifMakerActivity a = open(TestMedia.video("v.mp4"));
        TestMedia.prepare(a);
        // A fresh dialog gives the callback a progress target without running a conversion.
        a.progressDialog = new ProgressDialog(a);
        a.progressDialog.show();
        // time=00:00:01.50 is 1.50 s, that is 1500 ms. Against the 2000 ms slice of the 2 s video,
        // that gives 75%.
        new GifConversionCallback(a).b("frame=30 size=99kB time=00:00:01.50 bitrate=1kbits/s speed=2x");
        assertEquals("Converting video to gif ...75%", "" + shadowOf(a.progressDialog).getMessage());
    }

    /** With the left thumb dragged onto the right one, create converts nothing. */
    @Test
    public void createOnEmptySliceDoesNothing() throws Exception {
        Pelteto_GifMakerActivity a = open(TestMedia.video("v.mp4"));
        TestMedia.prepare(a);
        Pelteto_VideoSliceSeekBar bar = a.sliceSeekBar;
        float y = bar.getHeight() / 2f;
        // The left thumb at 0 is the nearer one, so the drag to 2000 clamps it onto the right
        // bound.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.progressToX(0), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.progressToX(2000), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.progressToX(2000), y, 0));
        // Start equal to end means the slice has no length.
        assertEquals(2000, a.sourceInfo.sliceStart);
        shadowOf(a).clickMenuItem(R.id.create);
        // The pause lets any background work start before the checks. The dialog must never have
        // been created, and no output may exist.
        Thread.sleep(500);
        TestMedia.idle();
        assertNull(a.progressDialog);
        assertFalse(a.isFinishing() || out.exists());
    }
}
