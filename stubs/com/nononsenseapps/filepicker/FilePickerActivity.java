// Stand-in for NoNonsense-FilePicker (com.nononsenseapps:filepicker): lists a folder, a tap picks an entry.
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the entries of the folder given as "nononsense.intent.START_PATH" (external storage when absent);
 * a tap on one finishes with RESULT_OK and its file Uri as the result data. Back cancels.
 */
public class FilePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String startPath = getIntent().getStringExtra("nononsense.intent.START_PATH");
        File dir = startPath != null ? new File(startPath) : Environment.getExternalStorageDirectory();
        File[] listed = dir.listFiles();
        final File[] files = listed != null ? listed : new File[0];
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].isDirectory() ? files[i].getName() + "/" : files[i].getName();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(files[position])));
            finish();
        });
        setContentView(list);
    }
}
