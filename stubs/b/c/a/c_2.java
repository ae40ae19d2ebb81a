// Stand-in for the image loader's entry point (Glide-like).
package b.c.a;

import android.content.Context;

public class c_2 {

    private static final c_2 instance = new c_2();

    public static j c(Context context) {
        return new j(instance, context);
    }
}
