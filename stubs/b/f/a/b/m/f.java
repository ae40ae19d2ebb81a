// Stand-in for the image loader library's loaded-from kind, written from the app's calls: MEMORY_CACHE.
package b.f.a.b.m;

public enum f {
    MEMORY_CACHE,
    DISC_CACHE
}
