// Stand-in for the image loader library's loading listener, written from the app's calls: d_2.c.
package b.f.a.b.r;

public class b_2 {
}
