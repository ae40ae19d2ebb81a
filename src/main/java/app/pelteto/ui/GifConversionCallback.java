/*
 * Handles status text from a video-to-GIF conversion for Pelteto_GifMakerActivity and drives that
 * activity's progress dialog. b(String) turns a progress line into a percentage of the chosen
 * slice. a(String) dismisses the dialog and shows a failure toast. c(String) dismisses it,
 * broadcasts a media scan of VideoStore.outputPath, opens Pelteto_Gif_activity on that file and
 * finishes the maker activity. The no-argument a() and b() do nothing.
 */
package app.pelteto.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import app.video.state.VideoStore;

import com.video.pelteto.Pelteto_GifMakerActivity;
import com.video.pelteto.Pelteto_Gif_activity;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifConversionCallback extends b.d.a.a.c_2 {

    private final Pelteto_GifMakerActivity activity;

    public GifConversionCallback(Pelteto_GifMakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {}

    @Override
    public void a(String s) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "Failed to crop!", Toast.LENGTH_SHORT).show();
        Log.e("onFailure", s);
    }

    @Override
    public void b(String progress) {
        // Reads only lines containing "speed" and a time= field. For example, time=00:01:05.32
        // splits into 00, 01, 05, 32 and gives 0 + 60000 + 5000 + 320 = 65320 ms; the last field is
        // hundredths of a second.
        Pattern pattern = Pattern.compile("time=([\\d\\w:]{8}[\\w.][\\d]+)");

        // The pattern is compiled on every call; it expects eight digits, letters or colons, then
        // one separator character, then digits.
        if (progress.contains("speed")) {
            Matcher matcher = pattern.matcher(progress);
            if (matcher.find()) {
                // The class [:|.] splits on colons and the dot, giving hours, minutes, seconds and
                // hundredths in split[0] to split[3].
                String[] split = matcher.group(1).split("[:|.]");
                long millis = TimeUnit.HOURS.toMillis(Long.parseLong(split[0]));
                millis += TimeUnit.MINUTES.toMillis(Long.parseLong(split[1]));
                millis += TimeUnit.SECONDS.toMillis(Long.parseLong(split[2]));
                millis += Long.parseLong(split[3]) * 10;
                // The divisor is sourceInfo.sliceEnd minus sliceStart, above 0 because conversion
                // starts only when hasSlice(). For example, 65320 * 100 / 130640 = 50 shows "50%".
                long total = millis * 100 / (activity.sourceInfo.sliceEnd - activity.sourceInfo.sliceStart);
                // progressDialog is used here without a null check, so it must exist while
                // progress lines arrive; %.0f prints 50.0 as 50.
                activity.progressDialog.setMessage(
                        "Converting video to gif ..."
                                + String.format("%.0f", (double) total)
                                + "%");
            }
        }
    }

    @Override
    public void c(String s) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        Log.e("PathOfScary", "" + VideoStore.outputPath);
        // Let the media scanner pick up the new file
        String path = VideoStore.outputPath;
        Intent scanIntent;
        // From KitKat on, this sends MEDIA_SCANNER_SCAN_FILE with the file URI as its data; older
        // versions get MEDIA_MOUNTED with that URI. A null outputPath throws NullPointerException
        // in new File.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(new File(path)));
        } else {
            scanIntent = new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(new File(path)));
        }
        activity.sendBroadcast(scanIntent);
        // Pelteto_Gif_activity receives the output path as videourl and isfrommain as true;
        // CLEAR_TOP and NEW_TASK are set, and then finish() closes the maker activity.
        Intent intent = new Intent(activity, Pelteto_Gif_activity.class);
        intent.putExtra("videourl", VideoStore.outputPath);
        intent.putExtra("isfrommain", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void b() {}
}
