/*
 * Dialog button listener that only dismisses the dialog; the activity argument to the constructor
 * is ignored.
 */
package app.pelteto.ui;

import android.content.DialogInterface;

import com.video.pelteto.Pelteto_Gif_activity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(Pelteto_Gif_activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
