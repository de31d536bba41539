/*
 * Collects picker settings through chained with-calls, each storing one field and returning the
 * same builder. start() copies every field into an Intent aimed at LFilePickerActivity under fixed
 * extra keys. start() only builds the Intent; the caller launches it itself, for example with
 * startActivityForResult.
 */
package com.valrelio.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import com.valrelio.materialfilepicker.ui.LFilePickerActivity;

/** Builds the Intent of the file picker Activity; its result holds Constant.RESULT_INFO, the chosen paths. */
public class LFilePicker {
    private Activity activity;
    private int iconStyle;
    private String title = "";
    private boolean mutilyMode = true;
    /**
     * The empty default lets every file name through in LFilePickerActivity.accept.
     */
    private String[] fileFilter = new String[0];
    private int requestCode;
    private boolean isGreater = true;
    /**
     * Zero or less turns the size test off. Otherwise isGreater chooses between larger-than and
     * at-most: with 1000 and isGreater false, a file of exactly 1000 bytes is kept.
     */
    private long fileSize;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    public LFilePicker withMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
        return this;
    }

    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withIsGreater(boolean isGreater) {
        this.isGreater = isGreater;
        return this;
    }

    public LFilePicker withFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public Intent start() {
        // The extra keys must match the names LFilePickerActivity reads with getStringExtra,
        // getBooleanExtra, getStringArrayExtra and getLongExtra, or the activity falls back to its
        // defaults.
        return new Intent(activity, LFilePickerActivity.class).putExtra("title", title).putExtra("mutilyMode", mutilyMode)
                .putExtra("fileFilter", fileFilter).putExtra("isGreater", isGreater).putExtra("fileSize", fileSize)
                .putExtra("iconStyle", iconStyle).putExtra("requestCode", requestCode);
    }
}
