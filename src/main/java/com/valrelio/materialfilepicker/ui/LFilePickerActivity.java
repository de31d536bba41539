/*
 * Shows one folder at a time as a list of its subfolders and of the files that pass the name and
 * size filters from the launching Intent, starting at external storage. show() rebuilds the files
 * list and the adapter together, so a row position always indexes files directly. Tapping a folder
 * descends into it, and the back view climbs to the parent. In multi mode the rows keep check
 * marks and the button returns the checked files; otherwise a tap on a file returns it at once.
 * finishWith() ends the activity with RESULT_OK and the paths under Constant.RESULT_INFO.
 */
package com.valrelio.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valrelio.materialfilepicker.R;
import com.valrelio.materialfilepicker.utils.Constant;
import com.valrelio.materialfilepicker.utils.FileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists the folders and the files that pass the filters; returns RESULT_OK with the chosen paths. */
public class LFilePickerActivity extends Activity {
    /**
     * Kept in the same order as the adapter's rows after each show(), so row i is files.get(i);
     * both click listeners rely on this.
     */
    private final List<File> files = new ArrayList<File>();
    /**
     * The folder on screen, set by every show() call and read by the back button.
     */
    private File current;
    private ListView list;
    private TextView path;
    private boolean mutilyMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lfile_picker);
        setTitle(getIntent().getStringExtra("title"));
        mutilyMode = getIntent().getBooleanExtra("mutilyMode", true);
        path = findViewById(R.id.tv_path);
        list = findViewById(R.id.recylerview);
        // With checking off in single mode, the OK button is hidden and a tap on a file finishes
        // at once.
        list.setChoiceMode(mutilyMode ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        Button ok = findViewById(R.id.btn_addbook);
        ok.setVisibility(mutilyMode ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> chosen = new ArrayList<String>();
                // Checked folders are skipped, so only files are returned. With nothing checked,
                // the result is an empty list that is still sent with RESULT_OK.
                for (int i = 0; i < files.size(); i++)
                    if (list.isItemChecked(i) && files.get(i).isFile())
                        chosen.add(files.get(i).getAbsolutePath());
                finishWith(chosen);
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getParentFile is null at the file-system root, so back does nothing there.
                if (current.getParentFile() != null)
                    show(current.getParentFile());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File f = files.get(position);
                // In multi mode a tap on a file only toggles its check through the list's choice
                // mode and returns nothing.
                if (f.isDirectory())
                    show(f);
                else if (!mutilyMode)
                    finishWith(new ArrayList<String>(Arrays.asList(f.getAbsolutePath())));
            }
        });
        show(Environment.getExternalStorageDirectory());
    }

    /** A file passes when its name ends with one of the filters and its size is over (or not over) the size. */
    private boolean accept(File f) {
        // Folders always pass, whatever the filters, so the user can still move through them.
        if (f.isDirectory())
            return true;
        String[] filter = getIntent().getStringArrayExtra("fileFilter");
        // No filter array, or an empty one, accepts any name. Otherwise the loop stops at the
        // first suffix that matches without regard to case: "Report.DOCX" passes with the filter
        // "docx".
        boolean named = filter == null || filter.length == 0;
        for (int i = 0; !named && i < filter.length; i++)
            named = f.getName().toLowerCase().endsWith(filter[i].toLowerCase());
        long size = getIntent().getLongExtra("fileSize", 0);
        boolean greater = getIntent().getBooleanExtra("isGreater", true);
        // A size of 0 or below disables the size test. With 1024, isGreater true keeps files over
        // 1024 bytes and false keeps files of 1024 bytes or less.
        return named && (size <= 0 || (greater ? f.length() > size : f.length() <= size));
    }

    private void show(File dir) {
        current = dir;
        path.setText(dir.getAbsolutePath());
        files.clear();
        // listFiles gives null for a folder that cannot be read, which leaves the list empty.
        File[] all = dir.listFiles();
        if (all != null)
            for (File f : all)
                if (accept(f))
                    files.add(f);
        files.sort(new FileComparator());
        List<String> names = new ArrayList<String>();
        for (File f : files)
            names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        // Old check marks are cleared because the positions now refer to the new folder's entries.
        list.clearChoices();
        list.setAdapter(new ArrayAdapter<String>(this, mutilyMode ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, names));
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Constant.RESULT_INFO, paths));
        finish();
    }
}
