package app.pelteto.ui.list;

import android.view.View;

import app.video.listener.VideoSelectionListener;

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
        VideoSelectionListener listener = adapter.listener;
        int pos = position;
        String rate = adapter.rateValues[pos];
        // The adapter's listener must be a FrameRateCallback, or this cast throws
        // ClassCastException; this$0 is the activity that owns that callback.
        Pelteto_GifMakerActivity.FrameRateCallback callback = (Pelteto_GifMakerActivity.FrameRateCallback) listener;
        Pelteto_GifMakerActivity activity = callback.this$0;
        // Index, label and rate are kept in step on the activity; frameRate holds the raw value
        // without the " fps" suffix.
        activity.rateIndex = pos;
        activity.frameRateText.setText(rate + " fps");
        activity.frameRate = rate;
        adapter.selectedIndex = position;
        // Refresh the list so the new selection is highlighted
        adapter.notifyDataSetChanged();
    }
}
