// Stand-in for the image loader library's fade-in displayer, written from the app's calls: new b_2(400).
package b.f.a.b.o;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;

public class b_2 implements a {
    private final int durationMs;

    public b_2(int durationMs) {
        this.durationMs = durationMs;
    }

    public void a(Bitmap bitmap, b.f.a.b.q.b_2 imageAware, b.f.a.b.m.f loadedFrom) {
        imageAware.a(bitmap);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(durationMs);
        imageAware.d().startAnimation(fade);
    }
}
