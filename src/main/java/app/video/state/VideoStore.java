package app.video.state;

import app.video.model.VideoFolder;

import java.util.ArrayList;

/**
 * Shared state between screens: the output path of the GIF being made and the rows of the
 * creations list.
 */
public class VideoStore {
    public static String outputPath;
    public static ArrayList<VideoFolder> videos = new ArrayList<>();
}
