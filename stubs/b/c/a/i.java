// Stand-in for the image loader's request builder; loads a video frame into an ImageView.
package b.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

public class i {

    private final Context context;
    public Object i_2;
    public boolean k;

    /**
     * The loader, manager and type arguments are ignored in this stub, whereas the library's
     * request builder keeps them for its request.
     */
    public i(c_2 loader, j manager, Class<?> type, Context context) {
        this.context = context;
    }

    public void a(final ImageView view) {
        final Object model = i_2;
        view.setTag(model);
        view.setImageDrawable(null);
        if (!k || !(model instanceof Uri)) {
            return;
        }
        new Thread(() -> {
            Bitmap frame = null;
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(context, (Uri) model);
                frame = retriever.getFrameAtTime();
            } catch (RuntimeException | IOException e) {
                // unreadable video: leave the view empty
            }
            final Bitmap result = frame;
            if (result == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (model.equals(view.getTag())) {
                    view.setImageBitmap(result);
                }
            });
        }).start();
    }
}
