package app.pelteto.ui;

import android.view.View;

import com.video.pelteto.Pelteto_GifMakerActivity;

public class GifStartClickListener implements View.OnClickListener {

    private final Pelteto_GifMakerActivity activity;

    public GifStartClickListener(Pelteto_GifMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.videoView.pause();
        // Playback is always paused, but conversion starts only when hasSlice() is true;
        // otherwise the click does nothing more.
        if (activity.sourceInfo.hasSlice()) {
            activity.new PelteToTask().execute();
        }
    }
}
