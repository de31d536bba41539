// Replacement of the B4A Phone library: the members the app calls.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * ContentChooser here has no members.
 */
public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void HideKeyboard(ActivityWrapper activity) {
        InputMethodManager imm = (InputMethodManager) activity.getObject().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
    }

    public static class Email {
        public List To = new List();
        public String Subject = "";
        public String Body = "";

        public Email() {
            To.Initialize();
        }

        /** A mail intent (mailto:) to the To addresses. */
        public Intent GetIntent() {
            StringBuilder to = new StringBuilder();
            for (int i = 0; i < To.getSize(); i++)
                to.append(i > 0 ? "," : "").append(To.Get(i));
            // Unlike the library's Email, there is no CC, BCC or attachment; addresses are joined
            // with commas into one mailto Uri.
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
            i.putExtra(Intent.EXTRA_SUBJECT, Subject);
            i.putExtra(Intent.EXTRA_TEXT, Body);
            return i;
        }
    }

    public static class ContentChooser {
    }
}
