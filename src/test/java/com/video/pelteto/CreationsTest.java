/*
 * Checks the creations list and the GIF preview under Robolectric. The helpers open Main, follow
 * the intent each activity starts, and build the next activity from it. list waits until the grid
 * has rows or the empty view shows, because rows load asynchronously. Each test makes GIFs through
 * TestMedia in the app's "Video To Gif" folder, except where one is placed elsewhere on purpose.
 */
package com.video.pelteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.video.state.VideoStore;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The creations list and the GIF preview. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    @Before
    public void setUp() {
        TestMedia.installMediaStore();
    }

    /**
     * Asserts the next started activity's class and returns its intent, so a chain of screens can
     * be followed one hop at a time.
     */
    static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    static Pelteto_CreationActivity list(Intent i) throws Exception {
        Pelteto_CreationActivity c = Robolectric.buildActivity(Pelteto_CreationActivity.class, i).setup().get();
        // Either outcome ends the wait, so the same helper serves both the empty case and the
        // non-empty case.
        TestMedia.await(() -> c.findViewById(R.id.no_work).isShown() || c.gridView.getChildCount() > 0);
        return c;
    }

    static Pelteto_Gif_activity preview(Intent i) {
        return Robolectric.buildActivity(Pelteto_Gif_activity.class, i).setup().get();
    }

    /**
     * videourl is the extra the preview reads its GIF path from.
     */
    static Intent gifIntent(String path) {
        return new Intent(RuntimeEnvironment.getApplication(), Pelteto_Gif_activity.class).putExtra("videourl", path);
    }

    /**
     * Reaches the list the way a user does, through Main's creation button.
     */
    static Pelteto_CreationActivity fromMain() throws Exception {
        Activity m = Robolectric.buildActivity(Pelteto_MainActivity.class).setup().get();
        m.findViewById(R.id.creation).performClick();
        return list(next(m, Pelteto_CreationActivity.class));
    }

    /** Main opens the list of the app's GIFs, newest first, each with name and thumbnail. */
    @Test
    public void listShowsGifsNewestFirst() throws Exception {
        File a = TestMedia.gif("a.gif");
        TestMedia.gif("b.gif");
        Pelteto_CreationActivity c = fromMain();
        GridView g = c.gridView;
        // Thumbnails load after the rows appear, so the wait also covers both image drawables.
        TestMedia.await(() -> g.getChildCount() == 2
                && ((ImageView) g.getChildAt(0).findViewById(R.id.ivVideoThumb)).getDrawable() != null
                && ((ImageView) g.getChildAt(1).findViewById(R.id.ivVideoThumb)).getDrawable() != null);
        // b.gif was made after a.gif and must come first.
        String[] names = {"b.gif", "a.gif"};
        for (int r = 0; r < 2; r++) {
            assertEquals(names[r], ((TextView) g.getChildAt(r).findViewById(R.id.tvVideoTitle)).getText().toString());
        }
        assertFalse(c.findViewById(R.id.no_work).isShown());
        // Row 1 is a.gif, so the preview must receive a's path, and the list finishes as it opens
        // it.
        g.getChildAt(1).performClick();
        assertEquals(a.getPath(), next(c, Pelteto_Gif_activity.class).getStringExtra("videourl"));
        assertTrue(c.isFinishing());
    }

    /** A reload reads the rows off the UI thread; the list the grid reads changes only as it ends. */
    @Test
    public void reloadChangesShownRowsOnlyAtItsEnd() throws Exception {
        TestMedia.gif("a.gif");
        Pelteto_CreationActivity c = fromMain();
        // The serial executor runs one task at a time in order, so once this latch task runs,
        // every task queued on it earlier has finished.
        CountDownLatch loads = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loads::countDown);
        loads.await();
        TestMedia.gif("b.gif");
        // The task is driven by hand on the test thread, splitting the background step from the
        // publish step.
        Pelteto_CreationActivity.LoadVideosTask reload = c.new LoadVideosTask();
        reload.doInBackground();
        // After the background step the shared list still holds one row, even though two GIFs now
        // exist.
        assertEquals(1, VideoStore.videos.size());
        // Only the post-execute step brings the grid's adapter up to both GIFs.
        reload.onPostExecute(true);
        assertEquals(2, c.gridView.getAdapter().getCount());
    }

    /** With no GIF in the app's folder (one elsewhere), the list shows no_work and no grid. */
    @Test
    public void emptyListShowsNoWork() throws Exception {
        // The GIF is indexed outside the app's folder, so the list must ignore it.
        TestMedia.scan(TestMedia.ffmpeg(new File(Environment.getExternalStorageDirectory(), "Pictures/c.gif"),
                "-f", "lavfi", "-i", "testsrc=size=64x48", "-frames:v", "1"));
        Pelteto_CreationActivity c = fromMain();
        assertTrue(c.findViewById(R.id.no_work).isShown());
        // The grid is removed from layout, not just left empty.
        assertEquals(View.GONE, c.gridView.getVisibility());
    }

    /** A tapped row opens the preview showing that GIF. */
    @Test
    public void tappedGifShowsInPreview() throws Exception {
        TestMedia.gif("a.gif");
        Pelteto_CreationActivity c = fromMain();
        c.gridView.getChildAt(0).performClick();
        Pelteto_Gif_activity p = preview(next(c, Pelteto_Gif_activity.class));
        assertTrue(((ImageView) p.findViewById(R.id.gif_view)).getDrawable() != null);
    }

    /** Share opens a chooser with a readable FileProvider uri, and not again within 1 s. */
    @Test
    public void shareOpensChooserOncePerSecond() throws Exception {
        Pelteto_Gif_activity p = preview(gifIntent(TestMedia.gif("a.gif").getPath()));
        // Two rounds show that the one-second lock releases and then applies again.
        for (int k = 0; k < 2; k++) {
            shadowOf(p).clickMenuItem(R.id.btnShare);
            Intent ch = shadowOf(p).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, ch.getAction());
            Intent send = ch.getParcelableExtra(Intent.EXTRA_INTENT);
            Uri u = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The file under external storage is exposed through the app's content authority, with
            // the folder's space encoded as %20.
            assertEquals("content://com.video.pelteto/external/Video%20To%20Gif/a.gif", u.toString());
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // A second tap in the same instant starts nothing.
            shadowOf(p).clickMenuItem(R.id.btnShare);
            assertNull(shadowOf(p).getNextStartedActivity());
            // Advancing the clock one second re-enables sharing for the next round.
            TestMedia.idleFor(1000);
        }
    }

    /** Delete: "No" keeps the GIF; "Yes" removes file and row and returns to the list after 1 s. */
    @Test
    public void deleteAsksThenRemovesGif() throws Exception {
        // The preview opens on a real GIF.
        File a = TestMedia.gif("a.gif");
        Pelteto_Gif_activity p = preview(gifIntent(a.getPath()));
        shadowOf(p).clickMenuItem(R.id.btn_delete);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing No must only close the dialog; the file remains.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestMedia.idle();
        assertFalse(d.isShowing());
        assertTrue(a.exists());
        shadowOf(p).clickMenuItem(R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestMedia.idle();
        assertFalse(a.exists());
        // Yes removes both the file and its image-store row before anything else is checked.
        assertEquals(0, p.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null).getCount());
        // The progress dialog covers the one-second wait before the return to the list.
        assertTrue(p.progressDialog.isShowing());
        assertEquals("Deleting GIF...", shadowOf(p.progressDialog).getMessage().toString());
        // Nothing starts until the delay passes.
        assertNull(shadowOf(p).getNextStartedActivity());
        TestMedia.idleFor(1000);
        assertTrue(p.isFinishing());
        // The deleted GIF was the only one, so the reopened list shows no_work.
        assertTrue(list(next(p, Pelteto_CreationActivity.class)).findViewById(R.id.no_work).isShown());
    }

    /** Without videourl the preview opens Main; home opens Main; back, up and the lists' back buttons. */
    @Test
    public void navigation() throws Exception {
        // Without videourl the preview redirects to Main and finishes at once.
        Pelteto_Gif_activity p = preview(new Intent(RuntimeEnvironment.getApplication(), Pelteto_Gif_activity.class));
        next(p, Pelteto_MainActivity.class);
        assertTrue(p.isFinishing());
        p = preview(gifIntent(TestMedia.gif("a.gif").getPath()));
        p.findViewById(R.id.imageViewhome).performClick();
        next(p, Pelteto_MainActivity.class);
        // Home opens Main but leaves the preview open.
        assertFalse(p.isFinishing());
        p.onBackPressed();
        assertTrue(p.isFinishing());
        // Back finishes the preview and opens the list.
        Pelteto_CreationActivity c = list(next(p, Pelteto_CreationActivity.class));
        // The back button and the up item both reopen the list.
        p.findViewById(R.id.imageViewback).performClick();
        next(p, Pelteto_CreationActivity.class);
        shadowOf(p).clickMenuItem(android.R.id.home);
        next(p, Pelteto_CreationActivity.class);
        // Back on the list finishes it and opens Main; its back button also opens Main.
        c.onBackPressed();
        assertTrue(c.isFinishing());
        next(c, Pelteto_MainActivity.class);
        c.findViewById(R.id.imageViewback).performClick();
        next(c, Pelteto_MainActivity.class);
    }

    /** A non-GIF or missing file leaves the preview open with nothing shown. */
    @Test
    public void unreadableGifShowsNothing() throws Exception {
        // A text file with a .gif name, then a path that does not exist.
        File x = new File(Environment.getExternalStorageDirectory(), "x.gif");
        Files.writeString(x.toPath(), "text");
        for (String path : new String[]{x.getPath(), x.getPath() + "-missing"}) {
            Pelteto_Gif_activity p = preview(gifIntent(path));
            // Neither case may put a drawable in the view or close the preview.
            assertNull(((ImageView) p.findViewById(R.id.gif_view)).getDrawable());
            assertFalse(p.isFinishing());
        }
    }
}
