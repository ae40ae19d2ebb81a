/*
 * Builds the select screen's video page each time its view is created. It queries the external
 * video store for id, file path and title, higher ids first, and copies each row into a VideoItem.
 * It then shows the list in a two-column grid through a VideoSelectAdapter.
 */
package com.video.pelteto;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.pelteto.ui.list.VideoSelectAdapter;
import app.video.model.VideoItem;

import java.util.ArrayList;

/**
 * The "Videos" page of the select screen: the device's videos in a grid; a tap opens the GIF maker.
 */
public class Pelteto_VideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<VideoItem> items = new ArrayList<>();
        // The query runs on the calling thread while the view is built. A null cursor skips the
        // loop, so the grid starts with an empty list.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{BaseColumns._ID, MediaColumns.DATA, MediaColumns.TITLE}, null, null,
                BaseColumns._ID + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                // Columns are read by position in projection order: 0 is the id, 1 the path and 2
                // the title. The id is appended to the content uri to address that single video.
                item.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                item.path = cursor.getString(1);
                item.title = cursor.getString(2);
                items.add(item);
            }
            // The cursor is closed only after every row has been copied, because the items keep
            // plain values and no cursor reference.
            cursor.close();
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(2);
        grid.setAdapter(new VideoSelectAdapter(getActivity(), items, b.f.a.b.d_2.a(), 1));
        return grid;
    }
}
