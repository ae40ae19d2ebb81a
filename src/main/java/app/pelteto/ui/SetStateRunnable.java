/*
 * When run, sets shareState on the given Pelteto_Gif_activity to 1; it changes no other state.
 */
package app.pelteto.ui;

import com.video.pelteto.Pelteto_Gif_activity;

public class SetStateRunnable implements Runnable {

    private final Pelteto_Gif_activity activity;

    public SetStateRunnable(Pelteto_Gif_activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareState = 1;
    }
}
