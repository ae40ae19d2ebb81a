package app.video.model;

/**
 * One row of the creations list: path holds the display name, thumbnail and name the file path.
 */
public class VideoFolder {
    public String path;
    public String thumbnail;
    public String name;
}
