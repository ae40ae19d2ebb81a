// Stand-in for the GIF view library's file handle; keeps the first frame only.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Checks the signature, then decodes via BitmapFactory, not the library's native decoder, so frame
 * timing is absent.
 */
public class GifInfoHandle {

    public final Bitmap frame;

    public GifInfoHandle(String path) throws IOException {
        byte[] header = new byte[6];
        try (FileInputStream in = new FileInputStream(path)) {
            int read = in.readNBytes(header, 0, 6);
            String tag = new String(header, 0, read, StandardCharsets.US_ASCII);
            if (!tag.equals("GIF87a") && !tag.equals("GIF89a")) {
                throw new IOException("not a GIF: " + path);
            }
        }
        frame = BitmapFactory.decodeFile(path);
        if (frame == null) {
            throw new IOException("cannot decode " + path);
        }
    }
}
