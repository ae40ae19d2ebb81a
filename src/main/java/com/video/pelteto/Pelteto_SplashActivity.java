package com.video.pelteto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

public class Pelteto_SplashActivity extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pelteto_splash);
        // After 5 s the main screen opens and the splash finishes, so back from main does not
        // return here.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent splashintent = new Intent(Pelteto_SplashActivity.this, Pelteto_MainActivity.class);
                startActivity(splashintent);
                finish();
            }
        }, 5000); // Here 5000 is the delay time in milliseconds
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the 5 s pass cancels the pending start of the main screen.
        handler.removeCallbacksAndMessages(null);
    }
}
