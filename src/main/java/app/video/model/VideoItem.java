package app.video.model;

import android.net.Uri;

/**
 * One video of the device, as the select screen lists it.
 */
public class VideoItem {
    public Uri uri;
    public String path;
    public String title;
}
