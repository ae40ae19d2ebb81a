// Stand-in for the image loader library's scale type, written from the app's calls: IN_SAMPLE_POWER_OF_2.
package b.f.a.b.m;

public enum d_2 {
    IN_SAMPLE_POWER_OF_2
}
