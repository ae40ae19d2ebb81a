/*
 * Activity that, when created, only inflates the pelteto_privacy layout as its whole screen.
 */
package com.video.pelteto;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's privacy policy.
 */
public class Pelteto_PrivacyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pelteto_privacy);
    }
}
