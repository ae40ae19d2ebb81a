// Stand-in for the image loader library's configuration, written from the app's calls: new e.b_2(context) and its fields.
package b.f.a.b;

import android.content.Context;
import android.content.res.Resources;

public class e {
    public final Resources a_4;
    public int b_4;
    public int c;
    public final b.f.a.a.b.b.c_2 n;
    public final c_2 w;

    private e(b_2 builder) {
        a_4 = builder.context.getResources();
        n = builder.r_2;
        w = builder.w;
    }

    public static class b_2 {
        private final Context context;
        public int o;
        public b.f.a.a.b.b.c_2 r_2;
        public c_2 w;

        public b_2(Context context) {
            this.context = context;
        }

        public e a() {
            return new e(this);
        }
    }
}
