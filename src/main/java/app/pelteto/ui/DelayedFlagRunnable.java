/*
 * When run, sends an empty message 0 to the gif maker's SeekHandler, setting handler.pending
 * first, so repeated runs queue at most one message until pending is cleared.
 */
package app.pelteto.ui;

import com.video.pelteto.Pelteto_GifMakerActivity;

public class DelayedFlagRunnable implements Runnable {

    private final Pelteto_GifMakerActivity.SeekHandler handler;

    public DelayedFlagRunnable(Pelteto_GifMakerActivity.SeekHandler handler, Pelteto_GifMakerActivity activity) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!handler.pending) {
            handler.pending = true;
            handler.sendEmptyMessage(0);
        }
    }
}
