/*
 * RecyclerView adapter for frame sizes. Rows show sizeLabels text, but the row count comes from
 * sizeValues, so sizeLabels needs at least as many entries as sizeValues or binding throws
 * ArrayIndexOutOfBoundsException. The row at selectedIndex is drawn in colorPrimary and the others
 * in black. Clicks go to a FrameSizeClickListener for each position, which updates the gif maker
 * activity and this adapter's selectedIndex.
 */
package app.pelteto.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.listener.VideoLoadCallback;

import com.video.pelteto.R;

public class FrameSizeAdapter extends RecyclerView.Adapter<FrameSizeAdapter.FrameSizeViewHolder> {
    private Context context;
    String[] sizeValues;
    String[] sizeLabels;
    VideoLoadCallback callback;
    private Typeface typeface;
    /**
     * Initially 0, so the first size is highlighted before any click.
     */
    int selectedIndex = 0;

    @Override
    public void onBindViewHolder(FrameSizeViewHolder frameSizeViewHolder, int i) {
        frameSizeViewHolder.valueText.setText(" " + sizeLabels[i]);
        Log.i("FrameListSize", "" + sizeValues.length);
        frameSizeViewHolder.valueText.setTypeface(typeface);
        // Rebinding replaces the listener, so recycled holders report their current position.
        frameSizeViewHolder.valueText.setOnClickListener(new FrameSizeClickListener(this, i));
        if (selectedIndex == i) {
            frameSizeViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            frameSizeViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public FrameSizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and false lets the item layout's params apply without
        // attaching the view; RecyclerView adds the view itself.
        return new FrameSizeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pelteto_frame_listsize_item, viewGroup, false));
    }

    /**
     * The frameSize argument is not stored; the font must exist in assets or construction throws.
     */
    public FrameSizeAdapter(Context context, String frameSize, String[] values, String[] labels, VideoLoadCallback loadCallback) {
        this.context = context;
        this.sizeValues = values;
        this.sizeLabels = labels;
        this.callback = loadCallback;
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/GOTHAMROUNDEDMEDIUM.TTF");
    }

    @Override
    public int getItemCount() {
        return sizeValues.length;
    }

    public static class FrameSizeViewHolder extends RecyclerView.ViewHolder {
        public TextView valueText;

        public FrameSizeViewHolder(View v) {
            super(v);
            valueText = v.findViewById(R.id.bitrateValue);
        }
    }
}
