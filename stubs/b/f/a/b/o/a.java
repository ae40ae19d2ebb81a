// Stand-in for the image loader library's displayer type, written from the app's calls: q.a(bitmap, aware, from).
package b.f.a.b.o;

import android.graphics.Bitmap;

public interface a {
    void a(Bitmap bitmap, b.f.a.b.q.b_2 imageAware, b.f.a.b.m.f loadedFrom);
}
