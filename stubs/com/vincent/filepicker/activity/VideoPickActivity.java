// Stands in for the file picker library's video picker: lists MediaStore videos, newest first, and
// returns the tapped one as "ResultPickVideo". Camera capture ("IsNeedCamera") is not offered, and
// one tap returns, which matches the only caller's "MaxNumber" of 1.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import b.h.a.m.b.f;

import java.util.ArrayList;

public class VideoPickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "_display_name"}, null, null, "_id DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                f item = new f();
                item.d = paths.get(position);
                ArrayList<f> result = new ArrayList<>();
                result.add(item);
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickVideo", result));
                finish();
            }
        });
        setContentView(list);
    }
}
