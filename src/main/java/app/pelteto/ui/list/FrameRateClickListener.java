package app.pelteto.ui.list;

import android.view.View;

import com.video.pelteto.Pelteto_GifMakerActivity;

public class FrameRateClickListener implements View.OnClickListener {

    private final FrameRateAdapter adapter;
    private final int position;

    public FrameRateClickListener(FrameRateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String rate = adapter.rateValues[position];
        // The adapter's listener must be a FrameRateCallback, or this cast throws
        // ClassCastException; its activity is the one that owns that callback.
        Pelteto_GifMakerActivity activity = ((Pelteto_GifMakerActivity.FrameRateCallback) adapter.listener).activity;
        // Index, label and rate are kept in step on the activity; frameRate holds the raw value
        // without the " fps" suffix.
        activity.rateIndex = position;
        activity.frameRateText.setText(rate + " fps");
        activity.frameRate = rate;
        adapter.selectedIndex = position;
        // Refresh the list so the new selection is highlighted
        adapter.notifyDataSetChanged();
    }
}
