/*
 * Forwards a click on its view to the creation activity's onBackPressed, so that view behaves like
 * the system Back key.
 */
package app.pelteto.ui;

import android.view.View;

import com.video.pelteto.Pelteto_CreationActivity;

public class CreationBackListener implements View.OnClickListener {

    private final Pelteto_CreationActivity activity;

    public CreationBackListener(Pelteto_CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
