// Stand-in for the image loader library's log, written from the app's calls: c(message), a(format, args).
package b.f.a.c;

import android.util.Log;

public final class c_2 {
    private static final String TAG = "ImageLoader";

    public static void c(String message) {
        Log.w(TAG, message);
    }

    public static void a(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
