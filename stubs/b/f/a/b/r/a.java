// Stand-in for the image loader library's progress listener type, written from the app's calls: null argument of new h(...).
package b.f.a.b.r;

public interface a {
}
