/*
 * Runs when its dialog button is clicked. It deletes the file at activity.videoUrl and its
 * MediaStore images row, then shows a progress dialog that cannot be cancelled and closes the
 * clicked dialog. After one second it runs the activity's returnToCreationTask through
 * activity.handler.
 */
package app.pelteto.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.provider.MediaStore;

import com.video.pelteto.Pelteto_Gif_activity;

import java.io.File;

public class DeleteGifListener implements DialogInterface.OnClickListener {

    private final Pelteto_Gif_activity activity;

    public DeleteGifListener(Pelteto_Gif_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(activity.videoUrl);
        if (file.exists()) {
            file.delete();
        }
        // The MediaStore row is deleted even when the file was already missing; it matches the
        // _data column against the same path.
        activity.getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "_data=?",
                new String[]{activity.videoUrl}
        );
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Deleting GIF...");
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        dialog.dismiss();
        activity.handler.postDelayed(activity.returnToCreationTask, 1000);
    }
}
