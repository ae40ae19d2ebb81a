// Stand-in for the image loader library's memory cache, written from the app's calls: new c_2(), a(key).
package b.f.a.a.b.b;

import android.graphics.Bitmap;
import android.util.LruCache;

public class c_2 extends LruCache<String, Bitmap> {
    public c_2() {
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public Bitmap a(String key) {
        return get(key);
    }

    public void a(String key, Bitmap bitmap) {
        put(key, bitmap);
    }
}
