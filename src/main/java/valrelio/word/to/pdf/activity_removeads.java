/*
 * Runs a screen on the same B4A activity pattern as the policy and settings screens: a process BA
 * made once, a polled wait for a layout width, then globals and activity_create. Unlike those
 * screens, it also raises activity_resume. activity_create loads the removeads layout and
 * initializes the hopthoaithongbao object. Each resume after that asks mdlcolor._isvipuser and,
 * when it is true, calls _dialog_thankyou. _ketthuc_nao finishes the activity.
 */
package valrelio.word.to.pdf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class activity_removeads extends AppCompatActivity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause. Every static sub here dereferences it,
     * so they only work while this activity is current.
     */
    public static activity_removeads mostCurrent;
    public static BA processBA;
    BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "", "valrelio.word.to.pdf.activity_removeads");
            processBA.loadHtSubs(this.getClass());
        }
        layout = new BALayout(this);
        setContentView(layout);
        BA.handler.post(new WaitForLayout());
    }

    private class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Width 0 means the view is not laid out yet, so the setup is retried every 5 ms
            // instead of loading the layout into an unsized container.
            if (layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            activityBA = new BA(activity_removeads.this, layout, processBA, "", "valrelio.word.to.pdf.activity_removeads");
            // Weak, so the process BA does not hold a destroyed activity; onResume renews it.
            processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
            _activity = new ActivityWrapper(activityBA, "activity");
            // globals runs before activity_create so that _notificationdialog exists when
            // activity_create initializes it.
            processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
            processBA.raiseEvent2(null, true, "activity_create", false, true);
            // Raised here by hand because the first onResume ran while activityBA was still null
            // and so raised nothing.
            processBA.raiseEvent(null, "activity_resume");
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    public static Class<?> getObject() {
        return activity_removeads.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        mostCurrent = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // activityBA is null until WaitForLayout has run. An early onResume therefore skips
        // activity_resume, and the poll raises the first one instead.
        if (activityBA != null) {
            processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
            processBA.raiseEvent(null, "activity_resume");
        }
    }

    public Common __c = null;
    public hopthoaithongbao _notificationdialog = null;

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._notificationdialog = new hopthoaithongbao();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("removeads", mostCurrent.activityBA);
        mostCurrent._notificationdialog._initialize(processBA);
        return "";
    }

    // the purchase runs in main (btnRemoveAds_Click and the billing events); once the user is VIP, thank them
    public static String _activity_resume() throws Exception {
        // Checked on every resume, so a user who has become VIP sees _dialog_thankyou on return,
        // and a VIP user sees it each time the screen resumes.
        if (mdlcolor._isvipuser(mostCurrent.activityBA)) {
            mostCurrent._notificationdialog._dialog_thankyou();
        }
        return "";
    }

    public static String _ketthuc_nao() throws Exception {
        // After Finish, onPause clears mostCurrent, so no static sub here can run again until the
        // screen is recreated.
        mostCurrent._activity.Finish();
        return "";
    }
}
