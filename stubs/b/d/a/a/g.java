// Stand-in for the ffmpeg library's load handler.
package b.d.a.a;

public abstract class g {

    public abstract void c();
}
