/*
 * Tests the GIF maker's preview, frame rate and frame size dialogs, time formatting and the seek
 * bar's clamping under Robolectric. open installs the test media store and starts the maker on a 2
 * s, 320x240 video with the output in the app's folder. It then prepares the player and drains the
 * main looper so the duration-based labels and bounds are set before any check. The small helpers
 * open a dialog and read rows and their text colours.
 */
package com.video.pelteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.state.VideoStore;

import com.video.pelteto.view.Pelteto_VideoSliceSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The GIF maker: preview, frame rate and frame size. */
@RunWith(RobolectricTestRunner.class)
public class GifMakerTest {

    private Pelteto_GifMakerActivity open() throws Exception {
        TestMedia.installMediaStore();
        String video = TestMedia.video("v.mp4").getPath();
        String out = Environment.getExternalStorageDirectory() + "/Video To Gif/video_x.gif";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Pelteto_GifMakerActivity.class)
                .putExtra("input_path", video).putExtra("videofilename", video).putExtra("output_path", out);
        // The shared output path must match the intent's output before the activity starts.
        VideoStore.outputPath = out;
        Pelteto_GifMakerActivity a = Robolectric.buildActivity(Pelteto_GifMakerActivity.class, intent).setup().get();
        TestMedia.prepare(a);
        TestMedia.idle();
        return a;
    }

    private RecyclerView list(Pelteto_GifMakerActivity a, int click, int id) {
        a.findViewById(click).performClick();
        TestMedia.idle();
        // Returns the list inside the dialog that the button just opened, after checking that the
        // dialog is showing.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        return d.findViewById(id);
    }

    /**
     * Rows are plain TextViews, so their text and colour are the shown label and the highlight.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    private static int color(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i)).getCurrentTextColor();
    }

    /** The size dialog lists the 8 sizes of the video; a pick sets the size and closes it. */
    @Test
    public void frameSizePick() throws Exception {
        Pelteto_GifMakerActivity a = open();
        TextView size = a.findViewById(R.id.frame_size_tx);
        // Before any pick the size label shows the video's own size.
        assertEquals("320*240", size.getText().toString());
        RecyclerView list = list(a, R.id.frameClick, R.id.SizeList);
        assertEquals(8, list.getAdapter().getItemCount());
        // Rows carry a leading space. The first three match the video size divided by 1, 2 and 3
        // with width rounded down: 320/3 = 106.67 gives 106, and 240/3 = 80.
        assertEquals(" 320*240", row(list, 0));
        assertEquals(" 160*120", row(list, 1));
        assertEquals(" 106*80", row(list, 2));
        // Picking a row sets the label and the stored size without the leading space, and closes
        // the dialog.
        list.getChildAt(2).performClick();
        assertEquals("106*80", size.getText().toString());
        assertEquals("106*80", a.frameSize);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        list = list(a, R.id.frameClick, R.id.SizeList);
        // On reopening, the picked row is highlighted in the primary colour and the others are
        // black.
        assertEquals(a.getColor(R.color.colorPrimary), color(list, 2));
        assertEquals(a.getColor(R.color.black), color(list, 0));
    }

    /** The rate dialog lists 10..60 fps; picking 30 sets text, rate, index and highlight. */
    @Test
    public void frameRatePick() throws Exception {
        Pelteto_GifMakerActivity a = open();
        RecyclerView list = list(a, R.id.frameClick1, R.id.bitrateList);
        // Laid-out children are counted here, so all six rows fit on screen.
        assertEquals(6, list.getChildCount());
        assertEquals(" 10 fps", row(list, 0));
        assertEquals(" 60 fps", row(list, 5));
        list.getChildAt(2).performClick();
        TestMedia.idle();
        assertEquals("30 fps", ((TextView) a.findViewById(R.id.frame_rate_tx)).getText().toString());
        // The rate is stored as the bare number string, and the index stores the picked row.
        assertEquals("30", a.frameRate);
        assertEquals(2, a.rateIndex);
        assertEquals(a.getColor(R.color.colorPrimary), color(list, 2));
        assertEquals(a.getColor(R.color.black), color(list, 0));
    }

    /** Play: the marker follows playback and stops at the right bound; taps toggle; a drag moves it. */
    @Test
    public void previewPlaysAndDrags() throws Exception {
        Pelteto_GifMakerActivity a = open();
        Pelteto_VideoSliceSeekBar bar = a.findViewById(R.id.seek_bar);
        TextView left = a.findViewById(R.id.left_pointer), right = a.findViewById(R.id.right_pointer);
        View play = a.findViewById(R.id.buttonply);
        // Labels show mm:ss of the slice bounds, 0 and the 2000 ms duration.
        assertEquals("00:00", left.getText().toString());
        assertEquals("00:02", right.getText().toString());
        // Play starts the video, hides the button and shows the seek bar's playback marker.
        play.performClick();
        assertTrue(a.videoView.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(bar.videoStatusVisible);
        TestMedia.idle();
        a.videoView.seekTo(1000);
        TestMedia.idleFor(50);
        // After a seek the marker x is the bar's pixel for the playback position.
        assertEquals(bar.progressToX(1000), bar.videoStatusX);
        assertTrue(bar.videoStatusVisible);
        a.videoView.seekTo(2000);
        TestMedia.idleFor(50);
        // Reaching the right bound stops playback, restores the button and hides the marker.
        assertFalse(a.videoView.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertFalse(bar.videoStatusVisible);
        // One down event on the video toggles playback each time it is dispatched.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        a.videoView.dispatchTouchEvent(tap);
        assertTrue(a.videoView.isPlaying());
        assertEquals(View.GONE, play.getVisibility());
        a.videoView.dispatchTouchEvent(tap);
        assertFalse(a.videoView.isPlaying());
        assertEquals(View.VISIBLE, play.getVisibility());
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // The down lands on the right thumb at 2000, the nearer one since the left thumb sits at
        // 0. The move drags it to 1000.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.progressToX(2000), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar.progressToX(1000), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.progressToX(1000), y, 0));
        // The bar's listener writes the new end into the label and into sourceInfo, leaving the
        // start alone.
        assertEquals("00:01", right.getText().toString());
        assertEquals(1000, a.sourceInfo.sliceEnd);
        assertEquals(0, a.sourceInfo.sliceStart);
    }

    /** Time formats and the seek bar's bounds: within 0..max and apart by the min diff. */
    @Test
    public void formatsAndBounds() throws Exception {
        Pelteto_GifMakerActivity a = open();
        // 125000 ms is 2 min 5 s. With padding every field has two digits; without it, hours and
        // minutes are unpadded while seconds stay two digits.
        assertEquals("00:02:05", Pelteto_GifMakerActivity.formatTime(125000, true));
        assertEquals("0:2:05", Pelteto_GifMakerActivity.formatTime(125000, false));
        assertEquals("01:02:05", Pelteto_GifMakerActivity.formatTime(3725000, true));
        // 3725000 ms is 1 h 2 min 5 s; here the hours fold into minutes, 60 + 2 = 62.
        assertEquals("62:05", a.formatMinutesSeconds(3725000));
        Pelteto_VideoSliceSeekBar bar = a.sliceSeekBar;
        // Max is the 2000 ms duration, so 5000 clamps to 2000, and -5 clamps to 0.
        bar.setRightProgress(5000);
        bar.setLeftProgress(-5);
        assertEquals(2000, bar.getRightProgress());
        assertEquals(0, bar.getLeftProgress());
        bar.setProgressMinDiff(500);
        // With a 500 ms gap, 1800 clamps to 2000 − 500 = 1500, and the listener passes it to
        // sourceInfo.
        bar.setLeftProgress(1800);
        assertEquals(1500, bar.getLeftProgress());
        assertEquals(1500, a.sourceInfo.sliceStart);
        bar.setLeftProgress(0);
        // With left at 0 and the same gap, 100 rises to 0 + 500 = 500.
        bar.setRightProgress(100);
        assertEquals(500, bar.getRightProgress());
    }
}
