// Stand-in for the ffmpeg library's "binary not available" exception.
package b.d.a.a.k;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}
