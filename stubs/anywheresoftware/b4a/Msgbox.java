// Replacement of the B4A runtime: the dialogs that Msgbox2Async shows, closed when the activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    public static final ArrayList<Dialog> visible = new ArrayList<Dialog>();

    public static void dismiss(boolean onlyNonModal) {
        isDismissing = true;
        for (Dialog d : new ArrayList<Dialog>(visible))
            d.dismiss();
        visible.clear();
    }
}
