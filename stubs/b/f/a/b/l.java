// Stand-in for the image loader library's process-and-display task, written from the app's calls: new l(engine, bitmap, info, handler).
package b.f.a.b;

import android.graphics.Bitmap;
import android.os.Handler;

public class l implements Runnable {
    private final g engine;
    private final Bitmap bitmap;
    private final h info;
    private final Handler handler;

    public l(g engine, Bitmap bitmap, h info, Handler handler) {
        this.engine = engine;
        this.bitmap = bitmap;
        this.info = info;
        this.handler = handler;
    }

    public void run() {
        j.display(engine, info, bitmap, b.f.a.b.m.f.MEMORY_CACHE, handler);
    }
}
