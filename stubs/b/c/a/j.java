// Stand-in for the image loader's request manager.
package b.c.a;

import android.content.Context;

public class j {

    public final c_2 a_4;
    public final Context b_4;

    j(c_2 loader, Context context) {
        a_4 = loader;
        b_4 = context;
    }
}
