// Stand-in for the image loader library's target size, written from the app's calls: new e(w, h), a, b.
package b.f.a.b.m;

public class e {
    public final int a;
    public final int b;

    public e(int width, int height) {
        a = width;
        b = height;
    }
}
