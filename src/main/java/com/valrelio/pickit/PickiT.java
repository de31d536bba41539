/*
 * Turns a picked Uri into a file path and reports it through PickiTCallbacks. getPath answers at
 * once, on the calling thread, for a file Uri or a document on the primary storage volume.
 * Otherwise it records which kind of provider it saw and starts a DownloadFileTask. That task
 * copies the content into the cache folder on its own thread and posts each callback back to the
 * main looper. The task calls this class's CallBackTask methods, which forward to the listener and
 * turn a null copy path into a failure message.
 */
package com.valrelio.pickit;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives the real path of a picked Uri. A file Uri or a document of the device's storage has one; a file of
 * Google Drive or of another provider is first copied into the cache folder (DownloadFileTask).
 */
public class PickiT implements CallBackTask {
    private final Context context;
    private final PickiTCallbacks pickiTCallbacks;
    private final Activity activity;
    /**
     * getPath sets these before each copy, and the task reads them only when it posts its result;
     * for a copied file exactly one of them is true.
     */
    private boolean wasDriveFile, wasUnknownProvider;

    public PickiT(Context context, PickiTCallbacks listener, Activity activity) {
        this.context = context;
        this.pickiTCallbacks = listener;
        this.activity = activity;
    }

    public void getPath(Uri uri, int apiLevel) {
        String path = null;
        if ("file".equalsIgnoreCase(uri.getScheme()))
            path = uri.getPath();
        else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // The limit of 2 keeps any later colons in the path. A document id
            // "primary:Documents/b.doc" gives "primary" and "Documents/b.doc", so the path becomes
            // the external storage folder plus "/Documents/b.doc". Any other volume id leaves path
            // null, and the file is copied instead.
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1)
                path = Environment.getExternalStorageDirectory() + "/" + split[1];
        }
        if (path != null) {
            // A resolved path is reported as success, with an empty message and neither provider
            // flag set.
            pickiTCallbacks.PickiTonCompleteListener(path, false, false, true, "");
            return;
        }
        // String.valueOf turns a null authority into "null", so a Uri without an authority counts
        // as an unknown provider rather than failing.
        wasDriveFile = String.valueOf(uri.getAuthority()).startsWith("com.google.android.apps.docs");
        wasUnknownProvider = !wasDriveFile;
        new DownloadFileTask(uri, this).start();
    }

    /**
     * Prefers the provider's DISPLAY_NAME column. It falls back to the last path segment when the
     * query gives no cursor, no row or a null name, so ".../document/Reports%2Fc.docx" yields
     * "Reports/c.docx".
     */
    private String displayName(Uri uri) {
        Cursor c = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst() && c.getString(0) != null)
                    return c.getString(0);
            } finally {
                // Closes the cursor on every path, including the early return.
                c.close();
            }
        }
        return uri.getLastPathSegment();
    }

    @Override
    public void PickiTonPreExecute() {
        pickiTCallbacks.PickiTonStartListener();
    }

    @Override
    public void PickiTonProgressUpdate(int progress) {
        pickiTCallbacks.PickiTonProgressUpdate(progress);
    }

    @Override
    public void PickiTonPostExecute(String path, boolean wasDriveFile, boolean wasUnknownProvider, String extension) {
        // A null path means the copy threw. The message names the extension, for example "Could
        // not copy the docx file".
        if (path != null)
            pickiTCallbacks.PickiTonCompleteListener(path, wasDriveFile, wasUnknownProvider, true, "");
        else
            pickiTCallbacks.PickiTonCompleteListener(null, wasDriveFile, wasUnknownProvider, false, "Could not copy the " + extension + " file");
    }

    @Override
    public void PickiTonUriReturned() {
        pickiTCallbacks.PickiTonUriReturned();
    }

    /** Copies the Uri's content into the cache folder on a background thread; reports on the main thread. */
    private class DownloadFileTask extends Thread {
        private final Uri uri;
        private final CallBackTask callback;
        private final Handler main = new Handler(Looper.getMainLooper());

        DownloadFileTask(Uri uri, CallBackTask callback) {
            this.uri = uri;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Posted before any copying, so the listener hears that a Uri came back and that work
            // has started.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.PickiTonUriReturned();
                    callback.PickiTonPreExecute();
                }
            });
            String path = null, name = displayName(uri);
            try {
                // getName drops any folder part of the display name, so "Reports/c.docx" is
                // written as c.docx directly in the cache folder, replacing a file of the same
                // name.
                File out = new File(context.getCacheDir(), new File(name).getName());
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns no more bytes.
                    for (int n; (n = in.read(buffer)) > 0; )
                        os.write(buffer, 0, n);
                }
                path = out.getAbsolutePath();
            } catch (Exception e) {
                // Any exception while opening or copying is only logged. path stays null, and the
                // posted result reports failure.
                android.util.Log.w("PickiT", e);
            }
            // With no dot, lastIndexOf gives -1 and the whole name becomes the extension: "report"
            // stays "report", while "a.docx" gives "docx".
            final String result = path, extension = name.substring(name.lastIndexOf('.') + 1);
            main.post(new Runnable() {
                @Override
                public void run() {
                    // Progress jumps straight to 100 because the copy reports no intermediate
                    // steps.
                    callback.PickiTonProgressUpdate(100);
                    callback.PickiTonPostExecute(result, wasDriveFile, wasUnknownProvider, extension);
                }
            });
        }
    }
}
