// Stand-in for the image loader's request builder; loads a video frame into an ImageView.
package b.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class i {

    private final Context context;
    public Object i_2;
    public boolean k;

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
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, (Uri) model);
                frame = retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                // unreadable video: leave the view empty
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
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
