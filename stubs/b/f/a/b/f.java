// Stand-in for the image loader library's distributor task, written from the app's calls: new f(engine, task).
package b.f.a.b;

public class f implements Runnable {
    private final g engine;
    private final j task;

    public f(g engine, j task) {
        this.engine = engine;
        this.task = task;
    }

    public void run() {
        engine.a();
        engine.b.execute(task);
    }
}
