/*
 * Lets the user pick a slice of a video, preview it, choose a frame rate and an output size, and
 * then convert the video to a GIF with ffmpeg. onCreate reads the source and output paths from the
 * intent extras or from a retained TabCounter. It reads the video's width and height to build the
 * size choices, wires the dialogs and the play controls, and sizes the slice seek bar once the
 * VideoView is prepared. During preview, SeekHandler moves a marker along the seek bar. The done
 * button or the create menu item runs PelteToTask, which builds an ffmpeg argument array from the
 * startTime, duration, frameSize and frameRate fields and passes it to ffmpeg with a
 * GifConversionCallback.
 */
package com.video.pelteto;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pelteto.ui.DelayedFlagRunnable;
import app.pelteto.ui.GifConversionCallback;
import app.pelteto.ui.GifStartClickListener;
import app.pelteto.ui.list.FrameRateAdapter;
import app.pelteto.ui.list.FrameSizeAdapter;
import app.video.listener.VideoLoadCallback;
import app.video.listener.VideoSelectionListener;
import app.video.tabs.TabCounter;

import b.d.a.a.g;

import com.video.pelteto.view.Pelteto_VideoSliceSeekBar;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class Pelteto_GifMakerActivity extends AppCompatActivity {

    public String videoFileName;
    public String outputPath;
    /**
     * Engine handle from b.d.a.a.d_2.a(this); initFfmpeg must run on it before PelteToTask passes
     * it a command.
     */
    public b.d.a.a.d_2 ffmpeg;

    public ActionBar actionBar;
    public TabCounter sourceInfo;

    public Pelteto_VideoSliceSeekBar sliceSeekBar;
    public VideoView videoView;
    /**
     * Tracks whether the play button is hidden; the touch, play, completion and SeekHandler paths
     * all update it together with the button's visibility.
     */
    public Boolean playing = false;

    public TextView rightPointer;
    public TextView leftPointer;
    public TextView frameSizeText, frameRateText;

    /**
     * Length string in formatTime's "HH:MM:SS" form, used as ffmpeg's -t value; onPrepared
     * overwrites it with the prepared player's real length.
     */
    public String duration;
    /**
     * Passed as ffmpeg's -ss value; nothing shown here changes it from "00".
     */
    public String startTime = "00";
    public int videoHeight;
    public int videoWidth;
    /**
     * "width*height" string spliced after "scale=" in the ffmpeg filter argument; it stays null if
     * reading the metadata failed.
     */
    public String frameSize;
    /**
     * Eight "w:h" labels, index k holding width and height divided by k+1 with integer division;
     * the array stays empty if metadata reading fails.
     */
    public String[] ratioLabels = {};
    /**
     * Same eight sizes as ratioLabels, written as "w*h" like frameSize, so they line up index for
     * index.
     */
    public String[] sizeOptions = {};
    public String[] ffmpegCommand = null;
    /**
     * Formatted with no decimals in the progress message, so 42.6 shows as "43%".
     */
    public double conversionProgress = 0;
    /**
     * Set to true when a conversion starts; nothing shown here resets it.
     */
    public boolean processing;
    public ProgressDialog progressDialog = null;
    /**
     * List position the frame-rate dialog scrolls to when it opens; sizeIndex does the same for
     * the size dialog.
     */
    public int rateIndex;
    public int sizeIndex;
    public LinearLayout frameRateLayout, frameSizeLayout;
    /**
     * Holds only the most recently created dialog, because both pickers assign to it.
     */
    public AlertDialog dialog;
    public FrameSizeAdapter sizeAdapter;
    public FrameRateAdapter rateAdapter;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Default output rate; it matches the first entry of frameRateOptions.
     */
    public String frameRate = "10";
    public SeekHandler seekHandler = new SeekHandler();
    public View playButton;
    public ImageView backButton, doneButton;
    public int screenHeight;
    public int screenWidth;
    public String[] frameRateOptions = {"10", "20", "30", "40",
            "50", "60"
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while the user previews and while a conversion runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.pelteto_gif_maker);
        // The engine is created and loaded here, before any button can start a conversion.
        ffmpeg = b.d.a.a.d_2.a(this);
        initFfmpeg();
        actionBar = getSupportActionBar();

        LayoutInflater mInflater = getLayoutInflater();
        View mCustomView = mInflater.inflate(R.layout.pelteto_appbartitle, null);
        ActionBar.LayoutParams mCustomParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar
                .LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        final TextView title = (TextView) mCustomView.findViewById(R.id.actionbar_textview);
        title.setText(getResources().getString(R.string.Editing));
        actionBar.setCustomView(mCustomView, mCustomParams);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setHomeButtonEnabled(true);
        sourceInfo = new TabCounter();
        leftPointer = (TextView) findViewById(R.id.left_pointer);
        rightPointer = (TextView) findViewById(R.id.right_pointer);
        TextView video_file_name = (TextView) findViewById(R.id.textfilename);
        frameSizeLayout = (LinearLayout) findViewById(R.id.frameClick);
        frameRateLayout = (LinearLayout) findViewById(R.id.frameClick1);
        frameRateText = (TextView) findViewById(R.id.frame_rate_tx);
        frameSizeText = (TextView) findViewById(R.id.frame_size_tx);
        Typeface type2 = Typeface.createFromAsset(getAssets(), "fonts/GOTHAMROUNDEDMEDIUM.TTF");
        title.setTypeface(type2);
        TextView looptextview = (TextView) findViewById(R.id.textView1);
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        screenHeight = display.heightPixels;
        screenWidth = display.widthPixels;
        // After a configuration change the retained TabCounter keeps the chosen path and slice;
        // otherwise the launching intent must carry extras, or getExtras returns null and this
        // throws.
        Object retained = getLastNonConfigurationInstance();
        if (retained != null) {
            sourceInfo = (TabCounter) retained;
        } else {
            Bundle extras = getIntent().getExtras();
            sourceInfo.videoPath = extras.getString("videofilename");
            videoFileName = extras.getString("videofilename");
            outputPath = extras.getString("output_path");
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.setDataSource(new File(videoFileName).getAbsolutePath());
            // Integer.valueOf throws if the retriever returns no width; the catch below then
            // leaves the width and height at 0, frameSize null and both lists empty.
            videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            if (videoWidth > videoHeight) {
                frameSize = videoWidth + "*" + videoHeight;
                frameSizeText.setText(frameSize);
                // For 1920x1080 the sizes run 1920*1080, 960*540, 640*360, 480*270, 384*216,
                // 320*180, 274*154, 240*135; the divisor 7 truncates 274.28 and 154.28.
                ratioLabels = new String[]{videoWidth + ":" + videoHeight, (videoWidth / 2) + ":" + (videoHeight / 2), (videoWidth / 3) + ":" +
                        (videoHeight / 3), (videoWidth / 4) + ":" + (videoHeight / 4), (videoWidth / 5) + ":" + (videoHeight / 5), (videoWidth / 6)
                        + ":" + (videoHeight / 6), (videoWidth / 7) + ":" + (videoHeight / 7), (videoWidth / 8) + ":" + (videoHeight / 8)};
                sizeOptions = new String[]{videoWidth + "*" + videoHeight, (videoWidth / 2) + "*" + (videoHeight / 2), (videoWidth / 3) + "*" + (videoHeight / 3),
                        (videoWidth / 4) + "*" + (videoHeight / 4), (videoWidth / 5) + "*" + (videoHeight / 5), (videoWidth / 6) + "*" + (videoHeight / 6),
                        (videoWidth / 7) + "*" + (videoHeight / 7), (videoWidth / 8) + "*" + (videoHeight / 8)};
            } else {
                frameSize = videoWidth + "*" + videoHeight;
                frameSizeText.setText(frameSize);
                ratioLabels = new String[]{videoWidth + ":" + videoHeight, (videoWidth / 2) + ":" + (videoHeight / 2), (videoWidth / 3) + ":" +
                        (videoHeight / 3), (videoWidth / 4) + ":" + (videoHeight / 4), (videoWidth / 5) + ":" + (videoHeight / 5), (videoWidth / 6)
                        + ":" + (videoHeight / 6), (videoWidth / 7) + ":" + (videoHeight / 7), (videoWidth / 8) + ":" + (videoHeight / 8)};
                sizeOptions = new String[]{videoWidth + "*" + videoHeight, (videoWidth / 2) + "*" + (videoHeight / 2), (videoWidth / 3) + "*" + (videoHeight / 3),
                        (videoWidth / 4) + "*" + (videoHeight / 4), (videoWidth / 5) + "*" + (videoHeight / 5), (videoWidth / 6) + "*" + (videoHeight / 6),
                        (videoWidth / 7) + "*" + (videoHeight / 7), (videoWidth / 8) + "*" + (videoHeight / 8)};
            }

        } catch (final Exception ex) {

            // A failure is only logged, so the screen still opens with whatever size values were
            // set before the exception.
            Log.d("erroree", "" + ex);
        } finally {
            try {
                // Release runs in finally so the retriever is freed on success and on failure
                // alike; an error from release itself is ignored.
                retriever.release();
            } catch (Exception ex) {
            }
        }

        // Each adapter receives a callback object that keeps a reference back to this activity;
        // the size adapter also receives the current frameSize string.
        rateAdapter = new FrameRateAdapter(this,
                frameRateOptions, new FrameRateCallback(this));
        sizeAdapter = new FrameSizeAdapter(this, frameSize,
                ratioLabels, sizeOptions, new FrameSizeCallback(this));
        backButton = (ImageView) findViewById(R.id.imageViewback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        playButton = findViewById(R.id.buttonply);
        doneButton = (ImageView) findViewById(R.id.imageViewdone);
        sliceSeekBar = (Pelteto_VideoSliceSeekBar) findViewById(R.id.seek_bar);
        videoView = (VideoView) findViewById(R.id.videoView1);
        // Every touch event toggles playback and the play button; returning false leaves the event
        // unconsumed for other handlers.
        videoView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!playing) {
                    videoView.start();
                    playing = true;
                    playButton.setVisibility(View.GONE);
                } else {
                    videoView.pause();
                    playing = false;
                    playButton.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // At the end of the video the preview rewinds to 0 and the play button shows again, so the
        // next start begins from the top.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setVisibility(View.VISIBLE);
                playing = false;
                videoView.seekTo(0);
            }
        });
        ImageView trimbut = (ImageView) findViewById(R.id.trimbut);
        trimbut.setOnClickListener(new GifStartClickListener(Pelteto_GifMakerActivity.this));
        doneButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                videoView.pause();
                // Conversion starts only when hasSlice() returns true.
                if (sourceInfo.hasSlice()) {
                    // The conversion runs on an AsyncTask so ffmpeg is not invoked from the UI
                    // thread.
                    new PelteToTask().execute();
                }
            }
        });
        frameRateLayout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new dialog is inflated on every click, but it reuses the single rateAdapter,
                // so the list's state carries over between openings.
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(
                        R.layout.pelteto_frame_dialogebox, null);
                dialogBuilder = new AlertDialog.Builder(Pelteto_GifMakerActivity.this);
                dialogBuilder.setView(popupView);
                RecyclerView bitrateList = (RecyclerView) popupView.findViewById(R.id.bitrateList);
                bitrateList.setLayoutManager(new LinearLayoutManager(Pelteto_GifMakerActivity.this, LinearLayoutManager.VERTICAL, false));
                bitrateList.scrollToPosition(rateIndex);
                bitrateList.setAdapter(rateAdapter);
                dialog = dialogBuilder.create();
                dialog.show();
                Log.i("View123", "screenwigth" + screenWidth);
                Log.i("View123", "screenheight" + screenHeight);
                // The dialog is sized in pixels from the screen size; on a 1080x1920 display it
                // becomes 780x1320.
                dialog.getWindow().setLayout(screenWidth - 300, screenHeight - 600);

            }
        });
        frameSizeLayout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(
                        R.layout.pelteto_framesize_dialogebox, null);
                dialogBuilder = new AlertDialog.Builder(Pelteto_GifMakerActivity.this);
                dialogBuilder.setView(popupView);
                RecyclerView sizeList = (RecyclerView) popupView.findViewById(R.id.SizeList);
                sizeList.setLayoutManager(new LinearLayoutManager(Pelteto_GifMakerActivity.this, LinearLayoutManager.VERTICAL, false));
                // Scrolling to sizeIndex before the adapter is attached opens the list near the
                // size that was last selected.
                sizeList.scrollToPosition(sizeIndex);
                sizeList.setAdapter(sizeAdapter);
                dialog = dialogBuilder.create();
                dialog.show();
                Log.i("View123", "screenwigth" + screenWidth);
                Log.i("View123", "screenheight" + screenHeight);
                dialog.getWindow().setLayout(screenWidth - 300, screenHeight - 600);

            }
        });
        // The seek bar depends on the player's duration, so it is configured only after the video
        // is prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                videoView.seekTo(0);
                sliceSeekBar.setSeekBarChangeListener(new Pelteto_VideoSliceSeekBar.SeekBarChangeListener() {
                    @Override
                    public void onSeekBarValueChanged(int leftProgress, int rightProgress) {
                        leftPointer.setText(formatMinutesSeconds(leftProgress));
                        rightPointer.setText(formatMinutesSeconds(rightProgress));
                        // The thumbs' millisecond positions are copied into sourceInfo, and
                        // hasSlice is checked against that object before converting.
                        sourceInfo.sliceStart = leftProgress;
                        sourceInfo.sliceEnd = rightProgress;
                    }
                });
                // This replaces the value computed at the end of onCreate with the prepared
                // player's real length, for example 95,000 ms becomes "00:01:35".
                duration = formatTime(player.getDuration(), true);

                sliceSeekBar.setMaxValue(player.getDuration());
                sliceSeekBar.setLeftProgress(0);
                sliceSeekBar.setRightProgress(player.getDuration());
                // A minimum gap of 0 lets both thumbs sit on the same position.
                sliceSeekBar.setProgressMinDiff(0);

            }
        });
        playButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The playing flag is toggled first; the branch below decides between pause and
                // start from the VideoView's actual state.
                if (!playing) {
                    playButton.setVisibility(View.GONE);
                    playing = true;

                } else {
                    playButton.setVisibility(View.VISIBLE);
                    playing = false;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    sliceSeekBar.setSliceBlocked(false);
                    // hide the playback marker
                    sliceSeekBar.videoStatusVisible = false;
                    sliceSeekBar.invalidate();
                } else {
                    // Playback always restarts from the left thumb rather than resuming where it
                    // paused.
                    videoView.seekTo(sliceSeekBar.getLeftProgress());
                    videoView.start();
                    // show the playback marker at the start of the slice
                    int leftProgress = sliceSeekBar.getLeftProgress();
                    sliceSeekBar.videoStatusVisible = true;
                    sliceSeekBar.videoStatusX = sliceSeekBar.progressToX(leftProgress);
                    sliceSeekBar.invalidate();
                    // The pending flag keeps a second tap from starting a second update chain
                    // while a message is already queued.
                    if (!seekHandler.pending) {
                        seekHandler.pending = true;
                        seekHandler.sendEmptyMessage(0);
                    }
                }
            }
        });
        videoView.setVideoPath(sourceInfo.videoPath);
        // This runs before the player is prepared; the onPrepared listener recomputes it.
        duration = formatTime(videoView.getDuration(), true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                onBackPressed();
                break;
            }
            // This item comes from the homebtn menu inflated in onCreateOptionsMenu, and it
            // mirrors the done button's behaviour.
            case R.id.create: {
                videoView.pause();
                // Conversion starts only when hasSlice() returns true.
                if (sourceInfo.hasSlice()) {
                    new PelteToTask().execute();
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hours and total minutes are both taken from the full millis, and seconds are what remain
     * after whole minutes; 3,725,000 ms gives 1 h, 62 min and 5 s, printed "01:02:05".
     */
    public static String formatTime(int millis, boolean adjust) {
        int hours = (int) (millis / DateUtils.HOUR_IN_MILLIS);
        int minutes = (int) (millis / DateUtils.MINUTE_IN_MILLIS);
        int seconds = (millis - minutes * 60 * 1000) / 1000;
        String text = "";
        // When adjust is false no padding is added to hours or minutes, so the same input prints
        // "1:2:05"; seconds are always padded.
        if (adjust) {
            if (hours < 10)
                text += "0";
        }
        text += hours + ":";
        if (adjust) {
            if (minutes % 60 < 10)
                text += "0";
        }
        // Minutes wrap at 60, both in the padding test and here.
        text += (minutes %= 60) + ":";
        // A negative input such as -1 truncates to 0 in every field and prints "00:00:00" when
        // adjust is true.
        if (seconds < 10)
            text += "0";
        text += seconds;
        return text;
    }

    /**
     * Minutes are not wrapped at 60, so 754,321 ms gives "12:34" and 3,725,000 ms gives "62:05".
     */
    public String formatMinutesSeconds(int ms) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(ms),
                TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
    }

    public class PelteToTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            processing = true;
            Log.v("processvideo", "processvideo");
            progressDialog = new ProgressDialog(Pelteto_GifMakerActivity.this);
            progressDialog.setMessage("Converting video to gif ..."
                    + String.format("%.0f", conversionProgress) + "%");
            // The dialog cannot be cancelled by the user, so the conversion's end, onStop and
            // onDestroy are what close it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {

            // The inputs are copied into locals on the worker thread; the picker callbacks can
            // still change frameRate and frameSize until this point.
            String startTime = Pelteto_GifMakerActivity.this.startTime;
            String duration = Pelteto_GifMakerActivity.this.duration;
            String videoPath = sourceInfo.videoPath;
            String outputPath = Pelteto_GifMakerActivity.this.outputPath;
            Log.e("ViewVideonew", "start time" + startTime);
            Log.e("ViewVideonew", "duretion" + duration);
            Log.e("ViewVideonew", "frmvalue" + frameRate);
            Log.e("ViewVideonew", "frmvalue" + frameSize);
            // The arguments are: -y to overwrite the output, -ss and -t to cut the time range, -i
            // for the source, a scale filter set to frameSize, GIF output format, -r for the frame
            // rate, then the output path last.
            ffmpegCommand = new String[]{"-y", "-ss", startTime, "-t", duration, "-i", videoPath, "-vf", "scale=" + frameSize, "-f", "gif", "-r",
                    frameRate, "-preset", "ultrafast", outputPath};
            // GifConversionCallback is bound to this activity; the task returns as soon as this
            // call returns.
            ffmpeg.a(ffmpegCommand,
                    new GifConversionCallback(Pelteto_GifMakerActivity.this));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * The frame-rate list's callback; FrameRateClickListener reaches the activity through it.
     */
    public static class FrameRateCallback implements VideoSelectionListener {
        public final Pelteto_GifMakerActivity activity;

        public FrameRateCallback(Pelteto_GifMakerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(int index) {
        }
    }

    /**
     * The frame-size list's callback; FrameSizeClickListener reaches the activity through it.
     */
    public static class FrameSizeCallback implements VideoLoadCallback {
        public final Pelteto_GifMakerActivity activity;

        public FrameSizeCallback(Pelteto_GifMakerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPostVideoLoad(int index) {
        }
    }

    /**
     * Moves the playback marker along the slice seek bar while the video plays
     * and stops playback at the right end of the slice.
     */
    public class SeekHandler extends Handler {

        /**
         * True while a message is queued; handleMessage clears it first so the play button can
         * start a new chain after this one ends.
         */
        public boolean pending = false;

        /**
         * Posted 50 ms after each update while playback stays inside the slice.
         */
        public Runnable progressRunnable = new DelayedFlagRunnable(this, Pelteto_GifMakerActivity.this);

        @Override
        public void handleMessage(Message msg) {
            pending = false;
            int currentPosition = videoView.getCurrentPosition();
            sliceSeekBar.videoStatusVisible = true;
            // Converts the current playback position into an x coordinate on the bar, so the
            // marker follows the video.
            sliceSeekBar.videoStatusX = sliceSeekBar.progressToX(currentPosition);
            sliceSeekBar.invalidate();
            // The update continues only while playing and before the right thumb; with the right
            // thumb at 8000 ms, a position of 8010 ms ends the chain.
            if (videoView.isPlaying()
                    && videoView.getCurrentPosition() < sliceSeekBar
                    .getRightProgress()) {
                postDelayed(progressRunnable, 50);
            } else {
                // At the right edge of the slice the video is paused and the play button shows
                // again; if the video had already stopped, only the marker is hidden.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playing = false;
                    playButton.setVisibility(View.VISIBLE);
                }
                sliceSeekBar.setSliceBlocked(false);
                sliceSeekBar.videoStatusVisible = false;
                sliceSeekBar.invalidate();
            }
        }
    }

    /**
     * Loads the engine with a callback whose body is empty; an exception of type b.d.a.a.k.a_2 is
     * caught and ignored, so onCreate carries on either way.
     */
    public final void initFfmpeg() {
        try {
            ffmpeg.a(new g() {
                @Override
                public void c() {
                }
            });
        } catch (b.d.a.a.k.a_2 e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Inflating homebtn adds the create item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.homebtn, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is created only when a conversion starts, so it is null until then.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen closes the non-cancelable progress dialog; the field keeps the
        // reference, so onDestroy calls dismiss on it again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
