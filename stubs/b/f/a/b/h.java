// Stand-in for the image loader library's loading info, written from the app's calls: new h(...).
package b.f.a.b;

import java.util.concurrent.locks.ReentrantLock;

public class h {
    final String uri;
    final b.f.a.b.q.b_2 imageAware;
    final b.f.a.b.m.e targetSize;
    final String memoryCacheKey;
    final c_2 options;
    final ReentrantLock lock;

    public h(String uri, b.f.a.b.q.b_2 imageAware, b.f.a.b.m.e targetSize, String memoryCacheKey, c_2 options,
            b.f.a.b.r.b_2 listener, b.f.a.b.r.a progressListener, ReentrantLock lock) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.targetSize = targetSize;
        this.memoryCacheKey = memoryCacheKey;
        this.options = options;
        this.lock = lock;
    }
}
