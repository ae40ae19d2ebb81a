// Stand-in for the image loader library's image view wrapper, written from the app's calls: new b_2(view), a(), b(), c(), d(), a(drawable).
package b.f.a.b.q;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class b_2 {
    private final ImageView view;

    public b_2(ImageView view) {
        this.view = view;
    }

    public int b() {
        return System.identityHashCode(view);
    }

    public ImageView d() {
        return view;
    }

    public void a(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    public void a(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    public int c() {
        int width = view.getWidth();
        return Math.max(width > 0 ? width : view.getLayoutParams().width, 0);
    }

    public int a() {
        int height = view.getHeight();
        return Math.max(height > 0 ? height : view.getLayoutParams().height, 0);
    }
}
