/*
 * RecyclerView adapter that lists frame rates as " N fps" rows in a rounded font. The row at
 * selectedIndex is drawn in colorPrimary and the others in black. Each bind attaches a
 * FrameRateClickListener for that position, which reads the package-private rateValues, listener
 * and selectedIndex to update the owning activity and refresh the list.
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

import app.video.listener.VideoSelectionListener;

import com.video.pelteto.R;

public class FrameRateAdapter extends RecyclerView.Adapter<FrameRateAdapter.FrameRateViewHolder> {
    private Context context;
    String[] rateValues;
    VideoSelectionListener listener;
    private Typeface typeface;
    /**
     * Starts at 0, so the first rate is highlighted until a row is clicked.
     */
    int selectedIndex = 0;

    @Override
    public void onBindViewHolder(FrameRateViewHolder frameRateViewHolder, int i) {
        frameRateViewHolder.valueText.setText(" " + rateValues[i] + " fps");
        Log.i("FrameListRate", "" + rateValues.length);
        frameRateViewHolder.valueText.setTypeface(typeface);
        // A new listener is attached on every bind, so a recycled holder carries its current
        // position and not the one it was first bound to.
        frameRateViewHolder.valueText.setOnClickListener(new FrameRateClickListener(this, i));
        if (selectedIndex == i) {
            frameRateViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            frameRateViewHolder.valueText.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public FrameRateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameRateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pelteto_frame_list_item, viewGroup, false));
    }

    public FrameRateAdapter(Context context, String[] values, VideoSelectionListener listener) {
        this.context = context;
        this.rateValues = values;
        this.listener = listener;
        // Typeface.createFromAsset throws if the font asset is missing, so construction fails
        // rather than falling back to a default font.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/GOTHAMROUNDEDMEDIUM.TTF");
    }

    @Override
    public int getItemCount() {
        return rateValues.length;
    }

    public static class FrameRateViewHolder extends RecyclerView.ViewHolder {
        public TextView valueText;

        public FrameRateViewHolder(View v) {
            super(v);
            valueText = v.findViewById(R.id.bitrateValue);
        }
    }
}
