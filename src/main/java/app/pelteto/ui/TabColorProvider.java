/*
 * Colorizer for Pelteto_SlidingTabLayout that returns the same R.color.line_color for every tab
 * indicator and divider, whatever the position; the color is read from the activity's resources on
 * each call.
 */
package app.pelteto.ui;

import com.video.pelteto.R;
import com.video.pelteto.Pelteto_SelectVideoActivity;
import com.video.pelteto.view.Pelteto_SlidingTabLayout;

public class TabColorProvider implements Pelteto_SlidingTabLayout.TabColorizer {

    private final Pelteto_SelectVideoActivity activity;

    public TabColorProvider(Pelteto_SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.line_color);
    }

    @Override
    public int getDividerColor(int position) {
        return activity.getResources().getColor(R.color.line_color);
    }
}
