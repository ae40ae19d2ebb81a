/*
 * A Robolectric test resolves the launcher activity from the manifest's launch intent and checks
 * that it is the splash screen. It then advances the main looper clock to see the main screen open
 * at 5 s and not before, and builds that main screen to check that its three buttons show. The
 * println lines only log what is seen.
 */
package com.video.pelteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app as the manifest's launcher, lets the splash's 5 s pass and shows the
 * main screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenMainScreen() throws Exception {
        TestMedia.installMediaStore();
        // Robolectric's package manager answers from the app's manifest, so this finds the
        // activity declared as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.video.pelteto");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        ViewGroup splashView = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("start: " + launcher.getSimpleName() + " shows \""
                + ((TextView) splashView.getChildAt(0)).getText() + "\"");
        assertEquals(Pelteto_SplashActivity.class, launcher);
        // Advancing 4900 ms and then 100 ms more brackets the delay: nothing may start before 4.9
        // s, and by 5 s the main screen must be started and the splash finishing.
        TestMedia.idleFor(4900);
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
        TestMedia.idleFor(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Pelteto_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity main = Robolectric.buildActivity(Pelteto_MainActivity.class, next).setup().get();
        for (int id : new int[]{R.id.start, R.id.creation, R.id.privacy_policy}) {
            assertTrue(main.findViewById(id).isShown());
            System.out.println("main screen shows: " + main.getResources().getResourceEntryName(id));
        }
    }
}
