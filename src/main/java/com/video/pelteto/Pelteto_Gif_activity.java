/*
 * Shows a finished GIF, read from the file path in the "videourl" extra, and lets the user share
 * it, delete it or leave. onCreate builds a centered custom action bar title, wires the back and
 * home images, and loads the file into gifView. If the path is missing, it sends the user to the
 * main screen instead. The options menu sends share through a FileProvider URI and a chooser, and
 * delete through a confirmation dialog whose listeners receive this activity. Back from the image,
 * the action bar home item or the system opens the creation screen in a new task and finishes this
 * one.
 */
package com.video.pelteto;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.pelteto.ui.DeleteGifListener;
import app.pelteto.ui.DismissDialogListener;
import app.pelteto.ui.SetStateRunnable;

import c.a.a.c_2;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifInfoHandle;

public class Pelteto_Gif_activity extends AppCompatActivity {
    public ImageView gifView;
    public Drawable gifDrawable;
    public String videoUrl;
    public ImageView homeView;
    /**
     * Share gate: 1 lets the share item open a chooser. After a share it is set to 2, so further
     * taps only return true until something sets it back to 1.
     */
    public int shareState = 1;
    public Handler handler = new Handler();
    public ImageView backView;
    public androidx.appcompat.app.ActionBar actionBar;
    public ProgressDialog progressDialog = null;
    /**
     * Opens the creation screen in a new task and finishes this one, the same steps as
     * onBackPressed, held as a Runnable.
     */
    public Runnable returnToCreationTask = new Runnable() {

        @Override
        public void run() {
            Intent creationIntent = new Intent(Pelteto_Gif_activity.this, Pelteto_CreationActivity.class);
            creationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(creationIntent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pelteto_gif_activity);
        actionBar =  getSupportActionBar();
        LayoutInflater mInflater = getLayoutInflater();
        // Inflated with no parent; the layout params below are applied when it is set as the
        // action bar's custom view.
        View mCustomView = mInflater.inflate(R.layout.pelteto_appbartitle, null);
        androidx.appcompat.app.ActionBar.LayoutParams lp = new androidx.appcompat.app.ActionBar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        TextView mTitleTextView = (TextView) mCustomView.findViewById(R.id.actionbar_textview);
        mTitleTextView.setText(getResources().getString(R.string.preview));
        actionBar.setCustomView(mCustomView, lp);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setHomeButtonEnabled(true);
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/GOTHAMROUNDEDMEDIUM.TTF");
        mTitleTextView.setTypeface(font1);
        Intent intent = getIntent();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoUrl = intent.getStringExtra("videourl");
        // Without a path there is nothing to show or share, so the main screen is opened and the
        // return ends onCreate before any view is bound. The click listeners and gifView then stay
        // unset.
        if (videoUrl == null) {
            Intent intent2 = new Intent(Pelteto_Gif_activity.this, Pelteto_MainActivity.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent2);
            finish();
            return;
        }
        gifView = (ImageView) findViewById(R.id.gif_view);
        homeView = (ImageView) findViewById(R.id.imageViewhome);
        ImageView btnShare = (ImageView) findViewById(R.id.btnShareVideo);
        ImageView btnDelete = (ImageView) findViewById(R.id.btnDeleteVideo);

        backView = (ImageView) findViewById(R.id.imageViewback);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        homeView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Unlike back, this does not call finish().
                Intent intent = new Intent(Pelteto_Gif_activity.this, Pelteto_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        try {
            // The GIF is opened straight from the file path; a missing or unreadable file throws
            // IOException here.
            GifInfoHandle gifInfoHandle = new GifInfoHandle(videoUrl);
            gifDrawable = new c_2(gifInfoHandle, null, null, true);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the view gets a null drawable and shows nothing, but the screen stays
            // open.
            gifDrawable = null;
        }
        gifView.setImageDrawable(gifDrawable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case R.id.btnShare:
                if (shareState == 1) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    try {
                        // The authority must match a FileProvider declared for the app, or
                        // getUriForFile throws. The catch then lets the chooser open with no
                        // EXTRA_STREAM. The read grant lets the receiving app open the content
                        // URI.
                        Uri uri = FileProvider.getUriForFile(this, "com.video.pelteto", new File(videoUrl));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.setType("image/gif");
                    Intent newintent = Intent.createChooser(intent, "Share via");
                    this.startActivity(newintent);
                    // SetStateRunnable gets this activity and runs after 1000 ms on a new Handler,
                    // not on the handler field.
                    new Handler().postDelayed(new SetStateRunnable(this), 1000);
                    shareState = 2;
                }
                // Share consumes the event here; delete and home break out of the switch and also
                // reach super.
                return true;
            case R.id.btn_delete:
                // Keep-screen-on is cleared while the dialog shows; nothing on this path adds it
                // back.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                // Yes and No run DeleteGifListener and DismissDialogListener, each given this
                // activity, so any delete or dismiss work happens in those classes.
                builder1.setMessage("Are you sure to delete this GIF?").setPositiveButton("Yes",
                        new DeleteGifListener(this)).setNegativeButton("No", new DismissDialogListener(this));
                AlertDialog alert1 = builder1.create();
                alert1.show();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK plus finish() means this screen is not left on the stack behind the creation
        // screen.
        Intent intent = new Intent(Pelteto_Gif_activity.this, Pelteto_CreationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
