// Stands in for the phone's media scanner, which Robolectric lacks: on MEDIA_SCANNER_SCAN_FILE with
// a file:// uri it re-indexes that one file in the media provider. Host side only; tests register
// it with an intent filter for the action and the "file" scheme.
package host.media;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaScanReceiver extends BroadcastReceiver {
    private static final List<String> IMAGES = Arrays.asList("gif", "png", "jpg", "jpeg", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");

    @Override
    public void onReceive(Context context, Intent intent) {
        File file = new File(intent.getData().getPath());
        String path = file.getAbsolutePath();
        ContentResolver resolver = context.getContentResolver();
        String[] args = {path};
        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", args);
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", args);
        if (!file.exists()) {
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        Uri table;
        if (IMAGES.contains(ext)) {
            table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (VIDEOS.contains(ext)) {
            table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_display_name", name);
        values.put("title", dot < 0 ? name : name.substring(0, dot));
        resolver.insert(table, values);
    }
}
