package app.video.model;

/**
 * One row of the creations list: the display name, and the file path in thumbnail and path.
 */
public class VideoFolder {
    public String displayName;
    public String thumbnail;
    public String path;
}
