/*
 * Starts the main activity through startMain, checks the two tab labels, the action bar title, the
 * select button text and that the app folder exists, then prints every visible text on the window;
 * a failed assertion stops the test before anything is printed.
 */
package valrelio.word.to.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class StartTest extends AppTest {
    @Test
    public void startShowsTabsTitleAndSelectButton() {
        main m = startMain();
        // The tab label views are read from the strip's private tabsContainer field through
        // Robolectric's ReflectionHelpers; children 0 and 1 are the first and second tabs in
        // order.
        ViewGroup tabs = ReflectionHelpers.getField(m._tabstrip1.tabStrip, "tabsContainer");
        assertEquals("Select Word", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("PDF Files", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Word to PDF", m.getSupportActionBar().getTitle().toString());
        assertEquals("Select Word Files", m._btnselectpdf.getText());
        // isDirectory is false both when the folder is missing and when the path is a plain file,
        // so either case fails here.
        assertTrue(new File(starter._appfolder).isDirectory());
        System.out.println("First screen of " + m.getSupportActionBar().getTitle() + ":");
        print(m.getWindow().getDecorView());
    }

    /** Prints the texts that the screen shows (README: the start command). */
    private static void print(View v) {
        // An invisible or gone view is skipped with its whole subtree, so a visible child inside a
        // hidden container is not printed.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Buttons and other TextView subclasses pass this test too; empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
