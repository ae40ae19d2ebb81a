package app.video.tabs;

/**
 * The GIF maker's source: label is the video path, limit and count the left and right bounds of
 * the slice in ms.
 */
public class TabCounter {
    public String label;
    public int count;
    public int limit;

    /**
     * True while the slice has a length, that is while its right bound lies past its left one.
     */
    public boolean hasOverflow() {
        return count > limit;
    }
}
