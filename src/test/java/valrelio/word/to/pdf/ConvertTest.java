package valrelio.word.to.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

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
        AppServer server = new AppServer(0, new File("stubs/appserver/config.json"));
        System.setProperty("wordtopdf.server", "http://127.0.0.1:" + server.getPort());
        try {
            main m = selectHello();
            assertTrue(!m._btnselectpdf.getVisible() && !m._btnconvert.getVisible());
            idleUntil(() -> m._tabstrip1.getCurrentPage() == 1 && m._listfile_video.getSize() == 1);
            byte[] pdf = Files.readAllBytes(new File(starter._appfolder, "hello.pdf").toPath());
            assertEquals("%PDF", new String(pdf, 0, 4));
            assertEquals("hello.pdf", ((filemanager._filenamedate) m._listfile_video.Get(0)).fm);
            assertTrue(m._btnselectpdf.getVisible());
            assertEquals("", m._lblinfoconvert.getText());
            assertTrue(!new File(m.getCacheDir(), "hello.docx").exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        System.setProperty("wordtopdf.server", "http://127.0.0.1:1");
        main m = selectHello();
        idleUntil(() -> m._btnselectpdf.getVisible());
        assertEquals("Network is error, Please check your Internet and try again!!", ShadowToast.getTextOfLatestToast());
        assertTrue(!m._btnconvert.getVisible());
    }
}
