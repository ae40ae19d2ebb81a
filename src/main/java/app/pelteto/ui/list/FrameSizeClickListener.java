package app.pelteto.ui.list;

import android.view.View;

import app.video.listener.VideoLoadCallback;

import com.video.pelteto.Pelteto_GifMakerActivity;

public class FrameSizeClickListener implements View.OnClickListener {

    private final FrameSizeAdapter adapter;
    private final int position;

    public FrameSizeClickListener(FrameSizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoLoadCallback callback = adapter.callback;
        int pos = position;
        String rate = adapter.sizeLabels[pos];
        String value = adapter.sizeValues[pos];
        // The adapter's callback must be a FrameSizeCallback, or this cast throws
        // ClassCastException.
        Pelteto_GifMakerActivity.FrameSizeCallback sizeCallback = (Pelteto_GifMakerActivity.FrameSizeCallback) callback;
        Pelteto_GifMakerActivity activity = sizeCallback.this$0;
        activity.sizeIndex = pos;
        activity.frameSizeText.setText(rate);
        // frameSize stores the label text; the size dialog is dismissed before the list is
        // refreshed.
        activity.frameSize = rate;
        activity.dialog.dismiss();
        adapter.selectedIndex = position;
        // Refresh the list so the new selection is highlighted
        adapter.notifyDataSetChanged();
    }
}
