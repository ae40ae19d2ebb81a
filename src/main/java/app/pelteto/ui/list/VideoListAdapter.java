package app.pelteto.ui.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.video.state.VideoStore;

import b.f.a.b.g;
import b.f.a.b.h;
import b.f.a.b.j;
import b.f.a.b.l;

import com.video.pelteto.R;
import com.video.pelteto.Pelteto_CreationActivity;

import java.util.concurrent.locks.ReentrantLock;

public class VideoListAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Its field a must be set before any row is bound, or getView throws IllegalStateException.
     */
    private b.f.a.b.d_2 imageLoader;

    public View getView(final int position, View convertView, ViewGroup parent) {
        VideoListHolder holder;
        View rowView = convertView;
        // Fresh rows are inflated without a parent and get a holder as their tag; recycled rows
        // reuse that holder instead of calling findViewById again.
        if (convertView == null) {
            rowView = this.inflater.inflate(R.layout.pelteto_row_video_listadapter, null);
            holder = new VideoListHolder();
            holder.thumbView = (ImageView) rowView.findViewById(R.id.ivVideoThumb);
            holder.titleView = (TextView) rowView.findViewById(R.id.tvVideoTitle);
            rowView.setTag(holder);
        } else {
            holder = (VideoListHolder) convertView.getTag();
        }
        // position indexes the shared VideoStore.videos directly, so that list must still hold
        // that index when the row is bound.
        Uri uri = Uri.parse("file://" + VideoStore.videos.get(position).thumbnail);
        b.f.a.b.d_2 loader = imageLoader;
        String uriString = uri.toString();
        b.f.a.b.q.b_2 imageAware = new b.f.a.b.q.b_2(holder.thumbView);
        // Options are rebuilt on every bind and decode with IN_SAMPLE_POWER_OF_2 into ARGB_8888,
        // which uses four bytes per pixel.
        b.f.a.b.c_2.b_2 builder = new b.f.a.b.c_2.b_2();
        builder.h = true;
        builder.i = true;
        builder.j = b.f.a.b.m.d_2.IN_SAMPLE_POWER_OF_2;
        builder.a(Bitmap.Config.ARGB_8888);
        builder.l = 100;
        builder.a(new b.f.a.b.o.c_2());
        b.f.a.b.c_2 options = builder.a();
        if (loader.a == null) {
            throw new IllegalStateException("ImageLoader must be init with configuration before using");
        }
        b.f.a.b.r.b_2 listener = loader.c;
        boolean isEmpty = TextUtils.isEmpty(uriString);
        Drawable drawable = null;
        if (isEmpty) {
            loader.b_4.e.remove(Integer.valueOf(imageAware.b()));
            imageAware.d();
            // The resource id options.b_4 wins; options.e is used only when that id is 0.
            if (options.e != null || options.b_4 != 0) {
                Resources resources = loader.a.a_4;
                int resId = options.b_4;
                if (resId != 0) {
                    drawable = resources.getDrawable(resId);
                } else {
                    drawable = options.e;
                }
            }
            imageAware.a(drawable);
            imageAware.d();
        } else {
            b.f.a.b.e configuration = loader.a;
            DisplayMetrics displayMetrics = configuration.a_4.getDisplayMetrics();
            // Bounds that are 0 or negative fall back to the screen size; configuration.b_4 of 0
            // on a 1080-pixel-wide display gives maxWidth 1080.
            int maxWidth = configuration.b_4;
            if (maxWidth <= 0) {
                maxWidth = displayMetrics.widthPixels;
            }
            int maxHeight = configuration.c;
            if (maxHeight <= 0) {
                maxHeight = displayMetrics.heightPixels;
            }
            // A positive view size beats the bounds: c() of 0 and a() of 300 with maxWidth 1080
            // give a 1080 by 300 target.
            int width = imageAware.c();
            if (width <= 0) {
                width = maxWidth;
            }
            int height = imageAware.a();
            if (height > 0) {
                maxHeight = height;
            }
            b.f.a.b.m.e targetSize = new b.f.a.b.m.e(width, maxHeight);
            // Memory cache key: "<uri>_<width>x<height>"
            String memoryCacheKey = new StringBuilder(uriString).append("_").append(targetSize.a).append("x").append(targetSize.b).toString();
            // The key is stored under imageAware.b() before the cache lookup, so it is set on both
            // the hit and the miss path.
            loader.b_4.e.put(imageAware.b(), memoryCacheKey);
            imageAware.d();
            Bitmap bitmap = loader.a.n.a(memoryCacheKey);
            if (bitmap != null && !bitmap.isRecycled()) {
                b.f.a.c.c_2.a("Load image from memory cache [%s]", memoryCacheKey);
                if (options.p != null) {
                    g engine = loader.b_4;
                    // One ReentrantLock per uri string is kept in engine.f and created on first
                    // use, so every loading info for the same uri shares one lock.
                    ReentrantLock lock = engine.f.get(uriString);
                    if (lock == null) {
                        lock = new ReentrantLock();
                        engine.f.put(uriString, lock);
                    }
                    h loadingInfo = new h(uriString, imageAware, targetSize, memoryCacheKey, options, listener, null, lock);
                    l processTask = new l(loader.b_4, bitmap, loadingInfo, b.f.a.b.d_2.a(options));
                    // With options.s the task runs on the calling thread; otherwise taskEngine.a()
                    // is called first and the task goes to executor c.
                    if (options.s) {
                        processTask.run();
                    } else {
                        g taskEngine = loader.b_4;
                        taskEngine.a();
                        taskEngine.c.execute(processTask);
                    }
                } else {
                    options.q.a(bitmap, imageAware, b.f.a.b.m.f.MEMORY_CACHE);
                    imageAware.d();
                }
            } else {
                // As in the empty case, the resource id options.a wins over options.d.
                if (options.d != null || options.a != 0) {
                    Resources resources = loader.a.a_4;
                    int resId = options.a;
                    if (resId != 0) {
                        drawable = resources.getDrawable(resId);
                    } else {
                        drawable = options.d;
                    }
                    imageAware.a(drawable);
                } else if (options.g) {
                    // Reached only when options.g is set and neither a drawable nor an id exists,
                    // so the still-null drawable is passed.
                    imageAware.a(drawable);
                }
                g engine = loader.b_4;
                ReentrantLock lock = engine.f.get(uriString);
                if (lock == null) {
                    lock = new ReentrantLock();
                    engine.f.put(uriString, lock);
                }
                h loadingInfo = new h(uriString, imageAware, targetSize, memoryCacheKey, options, listener, null, lock);
                j displayTask = new j(loader.b_4, loadingInfo, b.f.a.b.d_2.a(options));
                // Loading tasks run inline when options.s is set; otherwise they go to executor d,
                // wrapped in b.f.a.b.f.
                if (options.s) {
                    displayTask.run();
                } else {
                    g taskEngine = loader.b_4;
                    taskEngine.d.execute(new b.f.a.b.f(taskEngine, displayTask));
                }
            }
        }
        holder.titleView.setText(VideoStore.videos.get(position).displayName);
        // The click handler captures this bind's position and is reset on every bind, so recycled
        // rows open the entry they now show. The context must be a Pelteto_CreationActivity or the
        // cast throws.
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Pelteto_CreationActivity) context).openGif(position);
            }
        });
        return rowView;
    }

    public VideoListAdapter(Context context, b.f.a.b.d_2 imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public int getCount() {
        // Counts the shared static list, so the adapter reflects VideoStore.videos as it stands at
        // each call.
        return VideoStore.videos.size();
    }

    public Object getItem(int position) {
        return VideoStore.videos.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    class VideoListHolder {
        ImageView thumbView;
        TextView titleView;

        VideoListHolder() {
        }
    }
}
