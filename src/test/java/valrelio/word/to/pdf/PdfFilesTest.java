/*
 * Tests the "PDF Files" tab of main: listing, opening, sharing, renaming and deleting the files in
 * starter._appfolder. openList writes two small files whose contents only begin like a PDF and
 * gives them different modified times. It then switches to the tab and waits until both the list
 * and the RecyclerView hold two entries. card reaches into a laid-out item to click or read one of
 * its views.
 */
package valrelio.word.to.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.keywords.DateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

public class PdfFilesTest extends AppTest {
    /**
     * Set by openList or by the test itself, and used by the helpers.
     */
    private main m;

    /** main with a.pdf (older) and b.pdf in the PDF folder, on the "PDF Files" tab. */
    private void openList() throws Exception {
        m = startMain();
        for (String name : new String[] {"a.pdf", "b.pdf"}) {
            File f = new File(starter._appfolder, name);
            Files.write(f.toPath(), ("%PDF " + name).getBytes());
            // a.pdf gets the smaller timestamp, so it is the older file and should be listed
            // second.
            f.setLastModified(name.equals("a.pdf") ? 1_600_000_000_000L : 1_700_000_000_000L);
        }
        m._tabstrip1.ScrollTo(1, false);
        // The list can be filled before the RecyclerView has built its items, so the test waits
        // for both counts.
        idleUntil(() -> m._listfile_video.IsInitialized() && m._listfile_video.getSize() == 2 && cards() == 2);
    }

    private int cards() {
        // Returns zero until the RecyclerView exists, so idleUntil keeps waiting instead of
        // failing.
        RecyclerView rv = m._recycler_video.IsInitialized() ? m._recycler_video.getObject() : null;
        if (rv == null)
            return 0;
        // Measuring and laying out at a fixed 640 by 800 makes the RecyclerView create its visible
        // item views, which the child count then reflects.
        rv.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 640, 800);
        return rv.getChildCount();
    }

    /** View i (1 title, 2 time - date, 3 rename, 4 share, 5 delete, 6 item action) of the card at a position. */
    private View card(int position, int i) {
        // Positions are child indexes of the RecyclerView; they match list positions as long as
        // every item fits on screen.
        ViewGroup holder = (ViewGroup) m._recycler_video.getObject().getChildAt(position);
        return ((ViewGroup) holder.getChildAt(0)).getChildAt(i);
    }

    private void inputAndConfirm(String text) {
        // Relies on the latest dialog being the input dialog, with an EditText as its custom view.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listShowsNewestFirstWithNameAndTime() throws Exception {
        openList();
        assertEquals("b.pdf", ((TextView) card(0, 1)).getText().toString());
        assertEquals("a.pdf", ((TextView) card(1, 1)).getText().toString());
        // The label is the time and then the date of the modified time, joined by " - ".
        assertEquals(DateTime.Time(1_700_000_000_000L) + " - " + DateTime.Date(1_700_000_000_000L), ((TextView) card(0, 2)).getText().toString());
    }

    @Test
    public void emptyFolderShowsNoImagePage() {
        m = startMain();
        m._tabstrip1.ScrollTo(1, false);
        // The single view on the page is the no-image page shown for an empty folder; no
        // RecyclerView is made.
        idleUntil(() -> m._pnl_listfile_video.getSize() == 1);
        assertFalse(m._recycler_video.IsInitialized());
    }

    @Test
    public void tapOpensThePdfThroughTheFileProvider() throws Exception {
        openList();
        // Position 1 is a.pdf, the older file.
        card(1, 6).performClick();
        idleUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("application/pdf", i.getType());
        // The file is exposed as a content Uri under the provider's "shared" path, not as a file
        // path.
        assertEquals(Uri.parse("content://valrelio.word.to.pdf.provider/shared/a.pdf"), i.getData());
        assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening copies the PDF byte for byte into the provider's shared folder.
        assertEquals("%PDF a.pdf", new String(Files.readAllBytes(new File(starter._provider._sharedfolder, "a.pdf").toPath())));
    }

    @Test
    public void shareSendsTheContentUri() throws Exception {
        openList();
        // Position 0 is b.pdf, the newest file.
        card(0, 4).performClick();
        idleUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertEquals("application/pdf", i.getType());
        assertEquals(Uri.parse("content://valrelio.word.to.pdf.provider/shared/b.pdf"), i.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void renameChangesTheFileButNotForAnEmptyName() throws Exception {
        openList();
        card(1, 3).performClick();
        idle();
        // The rename dialog is prefilled with the name without ".pdf".
        assertEquals("a", ((EditText) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView()).getText().toString());
        // A name made of a single space is refused, and the file keeps its name.
        inputAndConfirm(" ");
        idle();
        assertTrue(new File(starter._appfolder, "a.pdf").exists());
        card(1, 3).performClick();
        idle();
        inputAndConfirm("report");
        idleUntil(() -> new File(starter._appfolder, "report.pdf").exists());
        idle();
        assertFalse(new File(starter._appfolder, "a.pdf").exists());
        // The renamed entry keeps its place at position 1 and shows the new name.
        assertEquals("report.pdf", ((filemanager._filenamedate) m._listfile_video.Get(1)).fm);
    }

    @Test
    public void deleteAsksThenDeletes() throws Exception {
        openList();
        // Deletes the newest file, b.pdf, at position 0.
        card(0, 5).performClick();
        idle();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Delete file ?", shadowOf(d).getTitle().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> m._listfile_video.getSize() == 1);
        assertFalse(new File(starter._appfolder, "b.pdf").exists());
    }
}
