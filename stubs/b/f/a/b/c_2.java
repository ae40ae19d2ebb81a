// Stand-in for the image loader library's display options, written from the app's calls: new c_2.b_2() and its fields.
package b.f.a.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class c_2 {
    public int a;
    public int b_4;
    public Drawable d;
    public Drawable e;
    public boolean g;
    public b.f.a.b.p.a p;
    public final b.f.a.b.o.a q;
    public boolean s;
    final boolean cacheInMemory;
    final b.f.a.b.m.d_2 scaleType;
    final int delayBeforeLoading;
    final Bitmap.Config bitmapConfig;

    /**
     * Only five builder values are copied here, so fields such as a, d and e keep their defaults,
     * unlike the library's options, which take every builder setting.
     */
    private c_2(b_2 builder) {
        q = builder.displayer;
        cacheInMemory = builder.h;
        scaleType = builder.j;
        delayBeforeLoading = builder.l;
        bitmapConfig = builder.config;
    }

    public static class b_2 {
        public boolean h;
        public boolean i;
        public b.f.a.b.m.d_2 j;
        public int l;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;
        private b.f.a.b.o.a displayer = new b.f.a.b.o.c_2();

        public void a(Bitmap.Config config) {
            this.config = config;
        }

        public void a(b.f.a.b.o.a displayer) {
            this.displayer = displayer;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
