// Stand-in for the ffmpeg library's execute handler base class.
package b.d.a.a;

public class c_2 {

    public void a() {}

    public void a(String output) {}

    public void b(String line) {}

    public void c(String output) {}

    public void b() {}
}
