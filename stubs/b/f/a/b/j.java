// Stand-in for the image loader library's load-and-display task, written from the app's calls: new j(engine, info, handler).
package b.f.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import b.f.a.b.m.f;

/**
 * Decodes only local file paths with BitmapFactory, skipping the library's disk cache, downloader,
 * pre- and post-processors and paused-engine wait, then shows the result through display under the
 * same reuse check.
 */
public class j implements Runnable {
    private final g engine;
    private final h info;
    private final Handler handler;

    public j(g engine, h info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    public void run() {
        c_2 options = info.options;
        if (options.delayBeforeLoading > 0) {
            try {
                Thread.sleep(options.delayBeforeLoading);
            } catch (InterruptedException ex) {
                return;
            }
        }
        Bitmap bitmap;
        f from = f.MEMORY_CACHE;
        info.lock.lock();
        try {
            bitmap = engine.a.n.a(info.memoryCacheKey);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = decode(options);
                from = f.DISC_CACHE;
                if (bitmap != null && options.cacheInMemory) {
                    engine.a.n.a(info.memoryCacheKey, bitmap);
                }
            }
        } finally {
            info.lock.unlock();
        }
        // A failed decode only logs here; the library also shows the options' failure image and
        // notifies the loading listener.
        if (bitmap == null) {
            b.f.a.c.c_2.c("Cannot decode image " + info.uri);
            return;
        }
        display(engine, info, bitmap, from, handler);
    }

    private Bitmap decode(c_2 options) {
        String path = info.uri.startsWith("file://") ? info.uri.substring(7) : info.uri;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, decodeOptions);
        int sample = 1;
        if (options.scaleType == b.f.a.b.m.d_2.IN_SAMPLE_POWER_OF_2) {
            // Halve while both sides stay at least as large as the target.
            int width = decodeOptions.outWidth;
            int height = decodeOptions.outHeight;
            while (width / 2 >= info.targetSize.a && height / 2 >= info.targetSize.b) {
                width /= 2;
                height /= 2;
                sample *= 2;
            }
        }
        decodeOptions.inJustDecodeBounds = false;
        decodeOptions.inSampleSize = sample;
        decodeOptions.inPreferredConfig = options.bitmapConfig;
        return BitmapFactory.decodeFile(path, decodeOptions);
    }

    // Shows the bitmap unless the view has since been bound to another key (reused for another row).
    static void display(g engine, h info, Bitmap bitmap, f from, Handler handler) {
        Runnable show = () -> {
            if (info.memoryCacheKey.equals(engine.e.get(info.imageAware.b()))) {
                info.options.q.a(bitmap, info.imageAware, from);
            }
        };
        if (handler == null) {
            show.run();
        } else {
            handler.post(show);
        }
    }
}
