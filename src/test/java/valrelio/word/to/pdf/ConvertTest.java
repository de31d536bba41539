/*
 * Runs a Word file through conversion using main's convert button. The server address, either a
 * local AppServer or one that cannot be reached, goes to the app through the wordtopdf.server
 * system property, which clearServer removes after each test. selectHello puts the hello.docx
 * fixture in the cache folder, marks it as the file to convert and presses convert.
 */
package valrelio.word.to.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConvertTest extends AppTest {
    @After
    public void clearServer() {
        System.clearProperty("wordtopdf.server");
    }

    private main selectHello() throws Exception {
        main m = startMain();
        Files.copy(Paths.get("src/test/data/hello.docx"), new File(m.getCacheDir(), "hello.docx").toPath(), StandardCopyOption.REPLACE_EXISTING);
        main._setconvertinfo(m.getCacheDir().getPath(), "hello.docx");
        m._btnconvert.getObject().performClick();
        return m;
    }

    @Test
    public void convertsTheWordFileThroughTheServerAndListsThePdf() throws Exception {
        // Port 0 lets the server take any free port, which getPort reads back.
        AppServer server = new AppServer(0, new File("stubs/appserver/config.json"));
        System.setProperty("wordtopdf.server", "http://127.0.0.1:" + server.getPort());
        try {
            main m = selectHello();
            List<String> shown = new ArrayList<>();
            // The expected texts start with the upload label, so that text must reach the label
            // after this listener is added, once the looper runs.
            m._lblinfoconvert.getObject().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    shown.add(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Both buttons hide as soon as convert is pressed.
            assertTrue(!m._btnselectpdf.getVisible() && !m._btnconvert.getVisible());
            idleUntil(() -> m._tabstrip1.getCurrentPage() == 1 && m._listfile_video.getSize() == 1);
            // The final empty entry shows the label is cleared after the download finishes.
            assertEquals(Arrays.asList("UPLOAD....10%", "CONVERT....60%", "DOWNLOAD....100%", ""), shown);
            File pdf = new File(starter._appfolder, "hello.pdf");
            assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4));
            // Needs the pdftotext tool on the machine running the test; with "-" it prints the
            // PDF's text to standard output.
            Process text = new ProcessBuilder("pdftotext", pdf.getPath(), "-").start();
            assertEquals("Hello from Word to PDF", new String(text.getInputStream().readAllBytes()).trim());
            assertEquals("hello.pdf", ((filemanager._filenamedate) m._listfile_video.Get(0)).fm);
            assertTrue(m._btnselectpdf.getVisible());
            assertEquals("", m._lblinfoconvert.getText());
            // The cached Word copy is removed once conversion succeeds.
            assertTrue(!new File(m.getCacheDir(), "hello.docx").exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        // Port 1 on the loopback address serves as a server that cannot be reached, so the upload
        // job fails.
        System.setProperty("wordtopdf.server", "http://127.0.0.1:1");
        main m = selectHello();
        idleUntil(() -> m._btnselectpdf.getVisible());
        assertEquals("Network is error, Please check your Internet and try again!!", ShadowToast.getTextOfLatestToast());
        // After the failure the select button returns and convert stays hidden.
        assertTrue(!m._btnconvert.getVisible());
    }
}
