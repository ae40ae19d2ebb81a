// Stand-in for the image loader library's loader singleton, written from the app's calls: a(), a(config), a(options), a, b_4, c.
package b.f.a.b;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    private static d_2 instance;

    public e a;
    public g b_4;
    public final b.f.a.b.r.b_2 c = new b.f.a.b.r.b_2();

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public synchronized void a(e configuration) {
        if (a != null) {
            b.f.a.c.c_2.c("Image loader is already set up; keeping the first configuration");
            return;
        }
        b_4 = new g(configuration);
        a = configuration;
    }

    // Results are posted to the main thread unless the options ask for synchronous loading.
    public static Handler a(c_2 options) {
        return options.s ? null : new Handler(Looper.getMainLooper());
    }
}
