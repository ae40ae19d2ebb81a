/*
 * Applies a tapped frame size to the gif maker activity. The label at this position becomes both
 * frameSize and the shown text, sizeIndex is updated, the activity's dialog is closed and the
 * adapter's highlight moves here. The adapter's callback must be a FrameSizeCallback or the cast
 * throws ClassCastException.
 */
package app.pelteto.ui.list;

import android.view.View;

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
        String size = adapter.sizeLabels[position];
        Pelteto_GifMakerActivity activity = ((Pelteto_GifMakerActivity.FrameSizeCallback) adapter.callback).activity;
        activity.sizeIndex = position;
        activity.frameSizeText.setText(size);
        activity.frameSize = size;
        activity.dialog.dismiss();
        adapter.selectedIndex = position;
        // Refresh the list so the new selection is highlighted
        adapter.notifyDataSetChanged();
    }
}
