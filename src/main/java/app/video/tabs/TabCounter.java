package app.video.tabs;

/**
 * The GIF maker's source: the video path, and the left and right bounds of the slice in ms.
 */
public class TabCounter {
    public String videoPath;
    public int sliceEnd;
    public int sliceStart;

    /**
     * True while the slice has a length, that is while its right bound lies past its left one.
     */
    public boolean hasSlice() {
        return sliceEnd > sliceStart;
    }
}
