// Replacement of the B4A runtime: File. "AssetsDir" reads the (lower-cased) assets; "ContentDir" reads content Uris.
// CopyAsync and ListFilesAsync work on a background thread and raise "complete" through the main looper.
package anywheresoftware.b4a.objects.streams;

import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Paths are plain java.io.File paths except in OpenInput, which maps the AssetsDir and ContentDir
 * names; ReadString and CopyAsync read through it.
 */
public class File {
    public static final String ContentDir = "ContentDir";

    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getAbsolutePath();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().getAbsolutePath();
    }

    public static String getDirRootExternal() {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Unlike B4A, where Exists also finds assets, AssetsDir is treated here as a folder name, so
     * assets are not found; Delete, Size and LastModified do the same.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static long Size(String dir, String fileName) {
        return new java.io.File(dir, fileName).length();
    }

    public static long LastModified(String dir, String fileName) {
        return new java.io.File(dir, fileName).lastModified();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        OutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        InputStream in = OpenInput(dir, fileName);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            Copy2(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        if (dir.equals("AssetsDir"))
            return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
        if (dir.equals(ContentDir))
            return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
        return new FileInputStream(new java.io.File(dir, fileName));
    }

    /**
     * Unlike B4A's Copy2, which closes the input stream at the end, neither stream is closed here;
     * ReadString and CopyAsync close them.
     */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
    }

    public static Object CopyAsync(final BA ba, final String dirSrc, final String fileSrc, final String dirDst, final String fileDst) {
        final Object sender = new Object();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    InputStream in = OpenInput(dirSrc, fileSrc);
                    OutputStream out = new FileOutputStream(new java.io.File(dirDst, fileDst));
                    try {
                        Copy2(in, out);
                        ok = true;
                    } finally {
                        in.close();
                        out.close();
                    }
                } catch (IOException e) {
                    ba.setLastException(e);
                }
                ba.raiseEventFromDifferentThread(sender, null, 0, "complete", false, new Object[] {ok});
            }
        }).start();
        return sender;
    }

    public static Object ListFilesAsync(final BA ba, final String dir) {
        final Object sender = new Object();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] names = new java.io.File(dir).list();
                List l = new List();
                if (names != null) {
                    l.Initialize();
                    for (String n : names)
                        l.Add(n);
                }
                ba.raiseEventFromDifferentThread(sender, null, 0, "complete", false, new Object[] {names != null, l});
            }
        }).start();
        return sender;
    }
}
