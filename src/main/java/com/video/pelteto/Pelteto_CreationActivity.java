/*
 * Lists the device's stored images whose file path contains "Video To Gif" and shows them in a
 * grid, or shows a "no work" message when none match. Each start and each resume runs
 * LoadVideosTask, which queries MediaStore off the UI thread and then replaces the shared
 * VideoStore.videos list on the UI thread before attaching a new VideoListAdapter. Picking an item
 * opens Pelteto_Gif_activity with that entry's path. Back and the up arrow both close this screen
 * and start Pelteto_MainActivity.
 */
package com.video.pelteto;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.pelteto.ui.CreationBackListener;
import app.pelteto.ui.list.VideoListAdapter;
import app.video.model.VideoFolder;
import app.video.state.VideoStore;

import b.f.a.a.b.b.c_2;
import b.f.a.b.d_2;
import b.f.a.b.e;

import java.util.ArrayList;

public class Pelteto_CreationActivity extends AppCompatActivity {
	/**
	 * Created only when the query finds at least one row, so it stays null after an empty first
	 * load.
	 */
	public VideoListAdapter adapter;
	public GridView gridView;
	public ArrayList<VideoFolder> videoList = new ArrayList<>();
	/**
	 * Assigned by each LoadVideosTask in doInBackground and read again in onPostExecute to choose
	 * between the empty message and the grid.
	 */
	public Cursor cursor;
	public d_2 imageLoader;

	public ImageView backButton;
	public TextView noWorkText;
	public androidx.appcompat.app.ActionBar actionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on for as long as this window is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.pelteto_creation);

		actionBar = getSupportActionBar();

		// The title is a custom view inflated without a parent, so the ActionBar.LayoutParams
		// below supply its width, height and centering.
		LayoutInflater mInflator = getLayoutInflater();
		View mCustomView = mInflator.inflate(R.layout.pelteto_appbartitle,
				null);
		androidx.appcompat.app.ActionBar.LayoutParams params = new androidx.appcompat.app.ActionBar.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);

		TextView mTitleTextView = mCustomView
				.findViewById(R.id.actionbar_textview);
		mTitleTextView.setText(getResources().getString(R.string.creation));
		actionBar.setCustomView(mCustomView, params);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.back);
		actionBar.setHomeButtonEnabled(true);
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/GOTHAMROUNDEDMEDIUM.TTF");
		mTitleTextView.setTypeface(custom_font);
		// Emptied before the first load so the grid cannot briefly show entries left over from
		// another screen.
		if (VideoStore.videos.size() > 0) {
			VideoStore.videos.clear();

		}
		// Get singleton instance of ImageLoader

		imageLoader = d_2.a();
		// Create configuration for ImageLoader

		e.b_2 config = new e.b_2(
				getApplicationContext());

		c_2 memoryCache = new c_2();

		// Warn when a memory cache size was already set
		if (config.o != 0) {
			b.f.a.c.c_2.c("memoryCache() and memoryCacheSize() calls overlap each other");
		}
		config.r_2 = memoryCache;

		b.f.a.b.c_2.b_2 options = new b.f.a.b.c_2.b_2();
		options.h = true;
		options.i = true;
		options.a(Bitmap.Config.RGB_565);

		options.a(new b.f.a.b.o.b_2(400));

		config.w = options.a();

		e configuration = config.a();

		imageLoader.a(configuration);

		// These lookups come after setContentView; the task's onPostExecute uses noWorkText and
		// gridView, so they must be set before the task starts.
		noWorkText = findViewById(R.id.no_work);
		gridView = findViewById(R.id.lvVideoList);

		backButton = findViewById(R.id.imageViewback);

		backButton.setOnClickListener(new CreationBackListener(this));

		// onResume also starts a LoadVideosTask, and each run replaces the list rather than adding
		// to it.
		new LoadVideosTask().execute();
	}

	/**
	 * Loads matching MediaStore rows in doInBackground and applies them in onPostExecute, with
	 * showDialog(0) and removeDialog(0) on the same dialog id framing the load.
	 */
	@SuppressLint("NewApi")
	public class LoadVideosTask extends AsyncTask<Void, Integer, Boolean> {
		// Rows are gathered here off the UI thread; VideoStore.videos, which the adapter reads,
		// changes only in onPostExecute.
		ArrayList<VideoFolder> loaded = new ArrayList<>();

		@Override
		public Boolean doInBackground(Void... params) {
			Uri allVideosuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			String[] projection = { MediaColumns.DATA, BaseColumns._ID,
					OpenableColumns.DISPLAY_NAME, MediaColumns.DATA };
			String selection = MediaColumns.DATA
					+ " like ? ";
			// Rows are sorted by _id descending, so the most recently inserted files come first;
			// for example ids 7, 5 and 2 load in that order.
			cursor = managedQuery(allVideosuri, projection, selection,
					new String[] { "%Video To Gif%" }, " _id" + " DESC");
			int totalVideos = cursor.getCount();
			Log.e("CounTT", "" + totalVideos);
			// moveToFirst and then one moveToNext per pass visits exactly getCount rows; a count
			// of 0 skips the loop and leaves loaded empty.
			if (totalVideos > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < totalVideos; i++) {
					VideoFolder obj_model = new VideoFolder();
					obj_model.displayName = cursor.getString(cursor
							.getColumnIndex(OpenableColumns.DISPLAY_NAME));
					// thumbnail and path both hold the full file path; openGif passes thumbnail on
					// as "videourl".
					obj_model.thumbnail = cursor.getString(cursor
							.getColumnIndex(MediaColumns.DATA));
					obj_model.path = cursor.getString(cursor
							.getColumnIndex(MediaColumns.DATA));

					loaded.add(obj_model);
					Log.e("array size", loaded.size() + "");
					cursor.moveToNext();
				}
			}
			return true;
		}

		@Override
		public void onPostExecute(Boolean result) {
			removeDialog(0);
			// Clearing before addAll means a second run, for example on resume, replaces the list
			// instead of doubling it.
			if (VideoStore.videos.size() > 0) {
				VideoStore.videos.clear();
			}
			VideoStore.videos.addAll(loaded);
			// A zero count shows only the message; otherwise a fresh adapter is bound, with this
			// activity and the image loader, on every load.
			if (cursor.getCount() == 0) {
				noWorkText.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			} else {
				noWorkText.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				adapter = new VideoListAdapter(
						Pelteto_CreationActivity.this, imageLoader);
				gridView.setAdapter(adapter);
			}
		}

		@Override
		public void onPreExecute() {
			showDialog(0);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With RESULT_OK, only request code 99 removes the entry at extra "pos", which defaults to
		// 0; other OK codes return before the adapter is notified.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode != 99) {
				return;
			}
			int pos = data.getIntExtra("pos", 0);
			videoList.remove(pos);
		}

		// Reached for any non-OK result and for OK results with code 99; it needs adapter to be
		// non-null.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sends the entry's thumbnail field, which holds the full file path, as "videourl", with its
	 * index as "position" and "isfrommain" false. finish then closes this screen.
	 */
	public void openGif(int position) {
		Intent i = new Intent(Pelteto_CreationActivity.this,
				Pelteto_Gif_activity.class);
		i.putExtra("videourl",
				VideoStore.videos.get(position).thumbnail);
		i.putExtra("position", position);
		i.putExtra("isfrommain", false);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow goes through onBackPressed, so it also returns to the main activity.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This list is only cleared here; the grid's data comes from VideoStore.videos, which the
		// new task reloads.
		videoList.clear();
		new LoadVideosTask().execute();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; instead this screen finishes and Pelteto_MainActivity
		// is started in its place with FLAG_ACTIVITY_NEW_TASK.
		ExitHelper.onExit();
		finish();
		Intent intent = new Intent(this, Pelteto_MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
