// Stand-in for the GIF view library's drawable; shows the first frame, no animation.
package c.a.a;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import java.util.concurrent.Executor;

import pl.droidsonroids.gif.GifInfoHandle;

public class c_2 extends BitmapDrawable {

    public c_2(GifInfoHandle handle, c_2 previous, Executor executor, boolean renderOnDraw) {
        super((Resources) null, handle.frame);
    }
}
