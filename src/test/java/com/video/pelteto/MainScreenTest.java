/*
 * Robolectric tests drive Pelteto_MainActivity through its buttons and check which activity each
 * click starts and with what extras. main() builds a fresh activity and empties its queue of
 * started activities, so each later getNextStartedActivity call sees only what a click caused.
 * start() clicks the start button and checks that the video picker was opened for a result. The
 * pick test then runs the picker itself and hands its result back to the main activity, which must
 * open the GIF maker.
 */
package com.video.pelteto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import app.video.state.VideoStore;
import com.vincent.filepicker.activity.VideoPickActivity;
import java.io.File;
import java.util.Arrays;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

/** The main screen and the privacy screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static Activity main() {
        Activity main = Robolectric.buildActivity(Pelteto_MainActivity.class).setup().get();
        // Setup may already start activities; clearing them keeps the assertions below from seeing
        // one that no click caused.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static Intent start(Activity main) {
        main.findViewById(R.id.start).performClick();
        // The start button must use startActivityForResult with request code 111; the matching
        // plain intent is then taken from the ordinary queue and returned, so tests can feed a
        // result back against it.
        assertEquals(111, shadowOf(main).getNextStartedActivityForResult().requestCode);
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPickActivity.class.getName(), picker.getComponent().getClassName());
        return picker;
    }

    private static View content(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Picking a video opens the GIF maker on it with a timestamped output in the app folder. */
    @Test
    public void pickedVideoOpensGifMaker() throws Exception {
        // The media provider and scanner must be installed before video() sends its scan
        // broadcast, or the clip is never indexed and the picker lists nothing.
        TestMedia.installMediaStore();
        String path = TestMedia.video("clip.mp4").getAbsolutePath();
        Activity main = main();
        Intent started = start(main);
        Activity picker = Robolectric.buildActivity(VideoPickActivity.class, started).setup().get();
        ListView list = (ListView) content(picker);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's own result code and data to the main activity's
        // onActivityResult, keyed by the intent start() returned.
        shadowOf(main).receiveResult(started, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        Intent maker = shadowOf(main).getNextStartedActivity();
        assertEquals(Pelteto_GifMakerActivity.class.getName(), maker.getComponent().getClassName());
        assertEquals(path, maker.getStringExtra("input_path"));
        assertEquals(path, maker.getStringExtra("videofilename"));
        File dir = new File(Environment.getExternalStorageDirectory(), "Video To Gif");
        String out = maker.getStringExtra("output_path");
        // The output must be the app folder, then video_, eight digits, an underscore, six digits
        // and .gif, so only the timestamp part may vary.
        assertTrue(out, Pattern.matches(Pattern.quote(dir + "/video_") + "\\d{8}_\\d{6}\\.gif", out));
        assertTrue(dir.isDirectory());
        // The same path must also be kept in the static VideoStore.outputPath.
        assertEquals(out, VideoStore.outputPath);
    }

    /** A cancelled pick opens nothing. */
    @Test
    public void cancelledPickOpensNothing() {
        Activity main = main();
        shadowOf(main).receiveResult(start(main), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Storage permissions are requested until all four are granted. */
    @Test
    public void requestsStoragePermissionsUntilGranted() {
        String w = "android.permission.WRITE_EXTERNAL_STORAGE", r = "android.permission.READ_EXTERNAL_STORAGE";
        // Only the two network permissions are granted at first, so the activity still lacks both
        // storage permissions and has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        PermissionsRequest asked = shadowOf(main()).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        // The request must use code 1 and include at least the write and read storage permissions;
        // other names in it are not checked.
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(w, r)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(w, r);
        // A new activity built after all four permissions are granted must ask for nothing.
        assertNull(shadowOf(main()).getLastRequestedPermission());
    }

    /** `creation` opens the creations list; `privacy_policy` opens the privacy screen showing its text. */
    @Test
    public void creationAndPrivacyOpenTheirScreens() {
        Activity main = main();
        main.findViewById(R.id.creation).performClick();
        assertEquals(Pelteto_CreationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.privacy_policy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Pelteto_PrivacyActivity.class.getName(), next.getComponent().getClassName());
        Activity privacy = Robolectric.buildActivity(Pelteto_PrivacyActivity.class, next).setup().get();
        TextView text = (TextView) ((ViewGroup) content(privacy)).getChildAt(0);
        assertTrue(text.isShown());
        assertEquals(privacy.getString(R.string.privacy_text), text.getText().toString());
    }
}
