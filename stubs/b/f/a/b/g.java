// Stand-in for the image loader library's engine, written from the app's calls: a(), c, d, e, f.
package b.f.a.b;

import java.util.*;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class g {
    final e a;
    Executor b;
    public Executor c;
    public final Executor d = Executors.newCachedThreadPool();
    public final Map<Integer, String> e = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, ReentrantLock> f = Collections.synchronizedMap(new WeakHashMap<>());

    g(e configuration) {
        a = configuration;
    }

    // b loads from files, c handles bitmaps already in memory.
    public synchronized void a() {
        if (b == null) {
            b = Executors.newFixedThreadPool(3);
        }
        if (c == null) {
            c = Executors.newCachedThreadPool();
        }
    }
}
