/*
 * Shows the settings layout on the B4A activity pattern. onCreate makes the process BA once,
 * WaitForLayout waits for a layout width, then globals creates the madewithlove object and
 * activity_create loads the settings layout. The three _..._click subs are reached by name from
 * taps on the layout's views. Two start the policy and remove-ads activities through
 * Common.StartActivity with the process BA, and the third calls mdlcolor._sendemail.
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

public class activity_settings extends AppCompatActivity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause. _globals, _activity_create and
     * _lblcontact_click dereference it, so they only work while this activity is current.
     */
    public static activity_settings mostCurrent;
    /**
     * Static and created once per process. loadHtSubs gets this class so that events raised by
     * name, including the click subs, can find its static methods.
     */
    public static BA processBA;
    BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "", "valrelio.word.to.pdf.activity_settings");
            processBA.loadHtSubs(this.getClass());
        }
        layout = new BALayout(this);
        setContentView(layout);
        BA.handler.post(new WaitForLayout());
    }

    private class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Until the view is laid out its width is 0, so setup is retried every 5 ms rather
            // than loading the settings layout into an unsized container.
            if (layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            activityBA = new BA(activity_settings.this, layout, processBA, "", "valrelio.word.to.pdf.activity_settings");
            // Weak, so the process BA does not keep a destroyed activity alive; onResume renews
            // the reference.
            processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
            _activity = new ActivityWrapper(activityBA, "activity");
            // globals runs before activity_create, so _madewithlove1 already holds an object when
            // LoadLayout runs.
            processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
            processBA.raiseEvent2(null, true, "activity_create", false, true);
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    public static Class<?> getObject() {
        return activity_settings.class;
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
        // activityBA is null if this runs before the first layout pass; WaitForLayout sets the
        // reference in that case.
        if (activityBA != null)
            processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    }

    public Common __c = null;
    public madewithlove _madewithlove1 = null;

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._madewithlove1 = new madewithlove();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("settings", mostCurrent.activityBA);
        return "";
    }

    public static String _lblpolicy_click() throws Exception {
        // getObject returns the class itself, from which StartActivity builds the Intent. The
        // process BA is passed because the static sub has no instance BA except through
        // mostCurrent.
        Common.StartActivity(processBA, activity_policy.getObject());
        return "";
    }

    public static String _lblremoveads_click() throws Exception {
        Common.StartActivity(processBA, activity_removeads.getObject());
        return "";
    }

    public static String _lblcontact_click() throws Exception {
        // Uses the activity BA through mostCurrent, so it needs this screen to be the current one.
        mdlcolor._sendemail(mostCurrent.activityBA, "Word to PDF", "");
        return "";
    }
}
