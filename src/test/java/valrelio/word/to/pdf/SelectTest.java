/*
 * Tests choosing Word files with main's select button. On current Android the button starts a
 * document picker, and the test returns several Uris through ClipData. With SDK_INT forced to 28
 * it runs the bundled LFilePickerActivity over a file in external storage. With the storage
 * permission refused, main shows a toast and closes. Each success is judged by the label, the
 * convert button and bgconverter's static _filepath and _filename.
 */
package valrelio.word.to.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.ListView;

import com.valrelio.materialfilepicker.R;
import com.valrelio.materialfilepicker.ui.LFilePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

public class SelectTest extends AppTest {
    private ShadowActivity.IntentForResult clickSelect(main m, boolean grant) {
        // Granting is optional, so a test can leave the permission refused and answer the request
        // itself.
        if (grant)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        m._btnselectpdf.getObject().performClick();
        idle();
        // The picker must have been started for a result, since its answer comes back through
        // receiveResult.
        return shadowOf(m).getNextStartedActivityForResult();
    }

    @Test
    public void documentPickerCopiesEachWordFileAndOffersToConvert() throws Exception {
        main m = startMain();
        ShadowActivity.IntentForResult picker = clickSelect(m, true);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // a.docx from a provider PickiT does not know (it copies the file), c.docx too, named with its folder,
        // b.doc from the device's storage
        Uri a = Uri.parse("content://com.example.docs/document/a.docx");
        // %2F is an escaped slash, so the last path segment decodes to "Reports/c.docx".
        Uri c = Uri.parse("content://com.example.docs/document/Reports%2Fc.docx");
        // The document id decodes to "primary:Documents/b.doc", which PickiT maps to
        // Documents/b.doc in the external storage folder.
        Uri b = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADocuments%2Fb.doc");
        // Each Uri gets its own content, so the copies can be told apart.
        shadowOf(m.getContentResolver()).registerInputStream(a, new ByteArrayInputStream("first".getBytes()));
        shadowOf(m.getContentResolver()).registerInputStream(c, new ByteArrayInputStream("third".getBytes()));
        shadowOf(m.getContentResolver()).registerInputStream(b, new ByteArrayInputStream("second".getBytes()));
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("", a);
        clip.addItem(new ClipData.Item(c));
        clip.addItem(new ClipData.Item(b));
        data.setClipData(clip);
        shadowOf(m).receiveResult(picker.intent, Activity.RESULT_OK, data);
        // Waits for the last item, b.doc, because it is the file offered for conversion.
        idleUntil(() -> bgconverter._filename.equals("b.doc"));
        assertEquals("Ready to convert : b.doc", m._lblinfoconvert.getText());
        assertTrue(m._btnconvert.getVisible());
        assertEquals("first", new String(Files.readAllBytes(new File(m.getCacheDir(), "a.docx").toPath())));
        // c.docx lands in the cache folder without its "Reports" folder.
        assertEquals("third", new String(Files.readAllBytes(new File(m.getCacheDir(), "c.docx").toPath())));
        assertEquals("second", new String(Files.readAllBytes(new File(bgconverter._filepath, "b.doc").toPath())));
    }

    @Test
    public void filePickerOnOlderAndroidReturnsTheChosenPath() throws Exception {
        main m = startMain();
        // SDK_INT 28 makes main start the bundled file picker instead of the system document
        // picker.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            File doc = new File(Environment.getExternalStorageDirectory(), "report.doc");
            Files.write(doc.toPath(), "word".getBytes());
            ShadowActivity.IntentForResult picker = clickSelect(m, true);
            LFilePickerActivity p = Robolectric.buildActivity(LFilePickerActivity.class, picker.intent).setup().get();
            // The title shows the picker was opened for Word files.
            assertEquals("Open Word Files", p.getTitle().toString());
            ListView list = p.findViewById(R.id.recylerview);
            int i = 0;
            // Scans the list for report.doc, since other entries of the external storage folder
            // may come first.
            while (!list.getItemAtPosition(i).equals("report.doc"))
                i++;
            list.performItemClick(null, i, i);
            assertTrue(p.isFinishing());
            // Hands the picker's result code and Intent back to main, as Android would.
            shadowOf(m).receiveResult(picker.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
            idleUntil(() -> bgconverter._filename.equals("report.doc"));
            // For a real file path, _filepath is the file's own folder, not the cache folder.
            assertEquals(doc.getParent(), bgconverter._filepath);
            assertEquals("Ready to convert : report.doc", m._lblinfoconvert.getText());
        } finally {
            // Restored so later tests do not run under the forced version.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void refusedPermissionClosesTheScreen() {
        main m = startMain();
        clickSelect(m, false);
        // Request code 1 with -1, the platform's PERMISSION_DENIED value, as if the user refused.
        m.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        idle();
        assertEquals("No permission!", ShadowToast.getTextOfLatestToast());
        // A refused permission ends main rather than leaving it running without access.
        assertTrue(m.isFinishing());
    }
}
