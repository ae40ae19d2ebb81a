// Stand-in for the image loader library's post-processor type, written from the app's calls: options.p null check.
package b.f.a.b.p;

public interface a {
}
