/*
 * Entry screen that asks for storage and network permissions, then sends the user to pick a video,
 * to saved creations, or to the privacy page. Picking starts VideoPickActivity for a result with
 * request code 111. onActivityResult takes the first picked item and builds a timestamped .gif
 * path in an app-named folder on external storage. It then starts the GIF maker with the input and
 * output paths.
 */
package com.video.pelteto;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.video.state.VideoStore;

import b.h.a.m.b.f;

import com.vincent.filepicker.activity.VideoPickActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Pelteto_MainActivity extends Activity {

    private Button startButton, creationButton;
    private ImageView privacyButton;
    /**
     * All four are checked and requested together in onCreate. INTERNET and ACCESS_NETWORK_STATE
     * are normal permissions granted at install, so in practice the check turns on the two storage
     * ones.
     */
    private String[] permissions = {"android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE"};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 111 matches the request code used by the start button; a cancelled pick, which is not
        // RESULT_OK, does nothing.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    getString(R.string.app_name));
            // mkdirs also creates missing parent folders; its boolean result is not checked.
            if (!file.exists()) {
                file.mkdirs();
            }
            ArrayList<f> videoList = data.getParcelableArrayListExtra("ResultPickVideo");
            // MaxNumber is 1, so only index 0 is read. Its d field is sent both as input_path and
            // as videofilename.
            String video_filepath = videoList.get(0).d;
            // The timestamp is down to the second in the device's default time zone, so two picks
            // within the same second produce the same output path.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String prepath = df.format(new Date());
            String output_path = Environment.getExternalStorageDirectory() + "/"
                    + getString(R.string.app_name) + "/" + "video_"
                    + prepath + ".gif";

            Intent intent = new Intent(Pelteto_MainActivity.this, Pelteto_GifMakerActivity.class);
            intent.putExtra("input_path", video_filepath);
            intent.putExtra("videofilename", video_filepath);
            intent.putExtra("output_path", output_path);
            // The output path is also kept in VideoStore.outputPath, outside the intent.
            VideoStore.outputPath = output_path;
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pelteto_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int hasPermission = 0;
            for (String permission : permissions) {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) or -1 (PERMISSION_DENIED), so
                // the sum is 0 only when all four are granted. For example, both storage
                // permissions denied gives -2, which triggers the request.
                hasPermission += androidx.core.content.ContextCompat.checkSelfPermission(this, permission);
            }
            // requestPermissions exists only from API 23 (M), hence the second check.
            // onRequestPermissionsResult is not overridden here, so the user's answer is not acted
            // on in this class.
            if (hasPermission != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 1);
            }
        }

        startButton = (Button) findViewById(R.id.start);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pelteto_MainActivity.this, VideoPickActivity.class);
                intent.putExtra("IsNeedCamera", true);
                // Limits the picker to one video, which onActivityResult relies on when it reads
                // only index 0.
                intent.putExtra("MaxNumber", 1);
                startActivityForResult(intent, 111);
            }
        });
        creationButton = (Button) findViewById(R.id.creation);
        creationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pelteto_MainActivity.this, Pelteto_CreationActivity.class);
                startActivity(intent);
            }
        });
        privacyButton = (ImageView) findViewById(R.id.privacy_policy);
        privacyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Pelteto_MainActivity.this, Pelteto_PrivacyActivity.class);
                startActivity(intent);
            }
        });
    }
}
