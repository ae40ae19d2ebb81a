/*
 * BaseAdapter over VideoItem rows whose click behavior depends on mode. In mode 1 a click opens
 * Pelteto_GifMakerActivity on the item's path, and in mode 2 it calls openGif on the
 * Pelteto_CreationActivity. Items are copied into an internal list at construction. Each bind
 * loads the item's uri into the thumbnail through a request built from b.c.a.c_2.c(context).
 */
package app.pelteto.ui.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.video.model.VideoItem;

import b.c.a.i;
import b.c.a.j;

import com.video.pelteto.R;
import com.video.pelteto.Pelteto_CreationActivity;
import com.video.pelteto.Pelteto_GifMakerActivity;
import com.video.pelteto.Pelteto_SelectVideoActivity;

import java.util.ArrayList;

public class VideoSelectAdapter extends BaseAdapter {
    /**
     * Own copy of the items: addAll copies the references, so later adds or removals in the
     * caller's list do not show here.
     */
    private ArrayList<VideoItem> items = new ArrayList<>();
    private final Context context;
    private LayoutInflater inflater;
    int thumbSize;
    /**
     * 1 or 2; any other value leaves thumbSize at 0 and makes clicks do nothing.
     */
    private int mode;

    public VideoSelectAdapter(Context context, ArrayList<VideoItem> items, b.f.a.b.d_2 imageLoader, int mode) {
        this.context = context;
        this.mode = mode;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.items.addAll(items);
        int i = 0;
        // Only mode 1 gets a nonzero thumbnail size: 145 dp in pixels, for example 290 at density
        // 2.0. Mode 2 and any other mode leave thumbSize at 0. Mode 1 also requires the context to
        // be a Pelteto_SelectVideoActivity.
        if (mode == 1) {
            i = Math.round(145 * ((Pelteto_SelectVideoActivity) this.context).getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (mode != 2) {
            return;
        }
        this.thumbSize = i;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoRowHolder holder;
        View row = convertView;
        // The square thumbSize is applied only when a row is inflated, so recycled rows keep the
        // size they were created with.
        if (convertView == null) {
            row = this.inflater.inflate(R.layout.pelteto_select_video_row, null);
            holder = new VideoRowHolder();
            holder.thumbView = (ImageView) row.findViewById(R.id.image_preview);
            holder.fileNameView = (TextView) row.findViewById(R.id.file_name);
            holder.layout = (FrameLayout) row.findViewById(R.id.rl_main);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
            holder.layout.setLayoutParams(layoutParams);
            row.setTag(holder);
        } else {
            holder = (VideoRowHolder) row.getTag();
        }
        // A new request is built on every bind with the item's uri and aimed at the holder's
        // ImageView, so a recycled row's view is given the current item's uri.
        j requestManager = b.c.a.c_2.c(context);
        Uri uri = items.get(position).uri;
        i drawableRequestBuilder = new i(requestManager.a_4, requestManager, Drawable.class, requestManager.b_4);
        drawableRequestBuilder.i_2 = uri;
        drawableRequestBuilder.k = true;
        drawableRequestBuilder.a(holder.thumbView);
        // The listener is replaced on every bind and captures this position. Mode 1 needs a
        // Pelteto_SelectVideoActivity context and mode 2 a Pelteto_CreationActivity, or the casts
        // throw.
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mode == 1) {
                    Pelteto_SelectVideoActivity activity = (Pelteto_SelectVideoActivity) context;
                    String filePath = items.get(position).path;
                    Intent intent = new Intent(activity, Pelteto_GifMakerActivity.class);
                    // The maker activity receives the file path under videofilename and isfrommain
                    // as false.
                    intent.putExtra("videofilename", filePath);
                    intent.putExtra("isfrommain", false);
                    activity.startActivity(intent);
                } else if (mode == 2) {
                    ((Pelteto_CreationActivity) context).openGif(position);
                }
            }
        });
        // Concatenating with an empty string shows "null" for a null title instead of throwing.
        holder.fileNameView.setText("" + items.get(position).title);
        return row;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    class VideoRowHolder {
        TextView fileNameView;
        FrameLayout layout;
        ImageView thumbView;

        VideoRowHolder() {
        }
    }
}
