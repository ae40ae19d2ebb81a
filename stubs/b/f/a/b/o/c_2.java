// Stand-in for the image loader library's simple displayer, written from the app's calls: new c_2().
package b.f.a.b.o;

import android.graphics.Bitmap;

public class c_2 implements a {
    public void a(Bitmap bitmap, b.f.a.b.q.b_2 imageAware, b.f.a.b.m.f loadedFrom) {
        imageAware.a(bitmap);
    }
}
