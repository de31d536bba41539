/*
 * Checks the dialogs main shows at start and on Back. One test serves a remote config that names a
 * replacement app and a promoted app. It walks through the update dialog, its store link and then
 * the promotion dialog. The other tests press Back to open the exit dialog and try its buttons.
 * Dialogs are awaited by title because they appear only after posted or network work.
 */
package valrelio.word.to.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import appserver.AppServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

public class DialogsTest extends AppTest {
    /**
     * String.valueOf turns a missing title into "null", so the wait continues rather than failing
     * when the latest dialog has no title.
     */
    private static AlertDialog waitForDialog(String title) {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void remoteConfigOffersTheUpdateAndThePromotedApp() throws Exception {
        File config = File.createTempFile("config", ".json");
        // The flags are "true" and "TRUE", so both spellings must turn on their dialog.
        Files.write(config.toPath(), ("{\"mapappthaythe\":{\"hasreplaceapp\":\"true\",\"title\":\"New version\",\"id\":\"com.example.newer\"},"
                + "\"appquangba\":{\"hasnewapp\":\"TRUE\",\"title\":\"Try this\",\"id\":\"com.example.other\"}}").getBytes());
        AppServer server = new AppServer(0, config);
        System.setProperty("wordtopdf.server", "http://127.0.0.1:" + server.getPort());
        try {
            main m = startMain();
            AlertDialog update = waitForDialog("Update app");
            assertEquals("New version", shadowOf(update).getMessage().toString());
            // Accepting the update opens the store page for the id under mapappthaythe; the
            // promotion dialog follows.
            update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AlertDialog promotion = waitForDialog("Promotion App");
            Intent market = shadowOf(m).getNextStartedActivity();
            assertEquals("market://details?id=com.example.newer", market.getDataString());
            assertEquals("Try this", shadowOf(promotion).getMessage().toString());
            // The neutral button closes the promotion without opening the store.
            promotion.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle();
            assertNull(shadowOf(m).getNextStartedActivity());
        } finally {
            server.stop();
            System.clearProperty("wordtopdf.server");
        }
    }

    private main backToExitDialog() throws Exception {
        main m = startMain();
        // The key event goes straight to onKeyDown, as a hardware Back press would.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(m._quitdialog._getisshowing());
        assertEquals(View.VISIBLE, m._cmd_exitapp.getObject().getVisibility());
        return m;
    }

    @Test
    public void exitDialogCancelClosesItAndBackDoesNothingMore() throws Exception {
        main m = backToExitDialog();
        Object shown = m._quitdialog._dialogview.getObject();
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        // Comparing the view object shows that a second Back neither rebuilds the dialog nor
        // finishes the activity.
        assertTrue(shown == m._quitdialog._dialogview.getObject() && !m.isFinishing());
        m._cmd_cancel.getObject().performClick();
        idle();
        assertFalse(m._quitdialog._getisshowing());
        assertFalse(m.isFinishing());
        // The banner must still have a parent after the exit dialog closes.
        assertTrue(m._banneradd.getObject().getParent() != null);
    }

    @Test
    public void exitDialogButtonsQuitAndOpenTheStore() throws Exception {
        main m = backToExitDialog();
        View download = m.findViewById(R.id.cmd_DownloadApp);
        download.performClick();
        // The store link uses the id kept in the download button's tag.
        assertEquals("market://details?id=" + download.getTag(), shadowOf(m).getNextStartedActivity().getDataString());
        m._cmd_exitapp.getObject().performClick();
        assertTrue(m.isFinishing());
    }
}
