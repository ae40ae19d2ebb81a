/*
 * Robolectric tests for Pelteto_SelectVideoActivity cover its sliding tab strip, the grid of
 * scanned videos inside the ViewPager, navigation back to the main screen and the indicator
 * painted under the selected tab. start() builds the activity from an explicit intent and idles
 * the main looper, so work posted during setup has run before any view is read. Thumbnails load on
 * a background thread, so the video test waits for one with TestMedia.await instead of reading it
 * at once.
 */
package com.video.pelteto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.video.pelteto.view.Pelteto_SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class SelectVideoTest {

    private static Pelteto_SelectVideoActivity start() {
        Pelteto_SelectVideoActivity a = Robolectric.buildActivity(Pelteto_SelectVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Pelteto_SelectVideoActivity.class)).setup().get();
        TestMedia.idle();
        return a;
    }

    /** One "Videos" tab; the Videos page lists the videos and a tap opens the GIF maker on it. */
    @Test
    public void videosTabListsVideosAndTapOpensGifMaker() throws Exception {
        TestMedia.installMediaStore();
        TestMedia.video("a.mp4");
        var b = TestMedia.video("b.mp4");
        for (int id = 1; id <= 2; id++) {
            // The two scanned videos are expected to get media ids 1 and 2; a 32x24 frame
            // registered for each content URI lets the metadata retriever shadow return a
            // thumbnail.
            ShadowMediaMetadataRetriever.addFrame(RuntimeEnvironment.getApplication(), ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        }
        Pelteto_SelectVideoActivity a = start();
        ViewGroup strip = (ViewGroup) ((ViewGroup) a.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals(1, strip.getChildCount());
        TextView tab = (TextView) strip.getChildAt(0);
        assertEquals("Videos", tab.getText().toString());
        assertTrue(tab.isAllCaps() && tab.isShown() && tab.getWidth() > 0);
        GridView grid = (GridView) ((ViewPager) a.findViewById(R.id.pager)).getChildAt(0);
        assertEquals(2, grid.getChildCount());
        // The grid must list b.mp4 before a.mp4, with each name shown without its extension.
        assertEquals("b", ((TextView) grid.getChildAt(0).findViewById(R.id.file_name)).getText());
        assertEquals("a", ((TextView) grid.getChildAt(1).findViewById(R.id.file_name)).getText());
        // Waits on the second cell, a.mp4, whose frame is decoded off the main thread and set by a
        // posted runnable that only the looper idling inside await runs.
        TestMedia.await(() -> ((ImageView) grid.getChildAt(1).findViewById(R.id.image_preview)).getDrawable() != null);
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Pelteto_GifMakerActivity.class.getName(), next.getComponent().getClassName());
        // Building the GIF maker from the started intent checks that the tapped file, b.mp4,
        // reaches its sourceInfo.
        assertEquals(b.getAbsolutePath(), Robolectric.buildActivity(Pelteto_GifMakerActivity.class, next)
                .setup().get().sourceInfo.videoPath);
    }

    /** btnBack, up and back each open the main screen and finish; other items are not handled. */
    @Test
    public void backButtonUpAndBackOpenMain() {
        TestMedia.installMediaStore();
        // Way 0 clicks the btnBack view, way 1 the home menu item and way 2 the system back, each
        // on a fresh activity.
        for (int way = 0; way < 3; way++) {
            Pelteto_SelectVideoActivity a = start();
            // The btnBack id passed as a menu item must return false and start nothing, so only
            // the view click handles it.
            assertFalse(a.onOptionsItemSelected(new RoboMenuItem(R.id.btnBack)));
            assertNull(shadowOf(a).getNextStartedActivity());
            if (way == 0) {
                a.findViewById(R.id.btnBack).performClick();
            } else if (way == 1) {
                shadowOf(a).clickMenuItem(android.R.id.home);
            } else {
                a.onBackPressed();
            }
            assertEquals(Pelteto_MainActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
    }

    /** The indicator sits under the page, follows the scroll, and moves on a selection only when idle. */
    @Test
    public void indicatorFollowsPageChanges() {
        TestMedia.installMediaStore();
        Pelteto_SelectVideoActivity a = start();
        Pelteto_SlidingTabLayout tabs = a.findViewById(R.id.sliding_tabs);
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        TextView second = new TextView(a);
        second.setLayoutParams(strip.getChildAt(0).getLayoutParams());
        // A second tab with the first tab's layout params splits the 1080-pixel strip into two
        // tabs of 540 pixels, which the assertion after layout checks.
        strip.addView(second);
        TestMedia.idle();
        assertEquals(540, second.getLeft());
        float[] rect = new float[2];
        // This canvas records only the left and right edges of each drawRect call, which is how
        // the indicator's span is read from strip.draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint p) {
                rect[0] = l;
                rect[1] = r;
            }
        };
        Pelteto_SlidingTabLayout.InternalPageListener pages = tabs.new InternalPageListener();
        for (int step = 0; step < 4; step++) {
            if (step == 1) {
                pages.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
                pages.onPageScrolled(0, 0.5f, 270);
            } else if (step > 1) {
                pages.onPageSelected(1);
                pages.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
            strip.draw(canvas);
            // Expected spans per step: 0 to 540 under the first tab; dragging from page 0 with
            // offset 0.5 moves it half a tab to 270 to 810; selecting page 1 while still dragging
            // leaves it there; selecting again once the state is idle moves it to 540 to 1080.
            assertArrayEquals(new float[][]{{0, 540}, {270, 810}, {270, 810}, {540, 1080}}[step], rect, 0);
        }
        assertTrue(second.isSelected() && !strip.getChildAt(0).isSelected());
    }
}
