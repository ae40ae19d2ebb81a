/*
 * Forwards a click on its view to the select-video activity's onBackPressed, so that view behaves
 * like the system Back key.
 */
package app.pelteto.ui;

import android.view.View;

import com.video.pelteto.Pelteto_SelectVideoActivity;

public class SelectBackListener implements View.OnClickListener {

    private final Pelteto_SelectVideoActivity activity;

    public SelectBackListener(Pelteto_SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
