/*
 * Shows a policy screen on the B4A runtime. onCreate creates a process-wide BA once and sets an
 * empty BALayout as the content. WaitForLayout then builds the activity's BA and raises globals
 * and then activity_create. _globals creates the label wrapper, and _activity_create loads the
 * policy layout and fills the label with the whole text of the asset policy.txt.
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

public class activity_policy extends AppCompatActivity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause. The static subs dereference it, so they
     * only work while this activity is current.
     */
    public static activity_policy mostCurrent;
    /**
     * Static and created once per process. loadHtSubs is given this class so that events raised by
     * name can reach its static subs.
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
            processBA = new BA(this.getApplicationContext(), null, null, "", "valrelio.word.to.pdf.activity_policy");
            processBA.loadHtSubs(this.getClass());
        }
        layout = new BALayout(this);
        setContentView(layout);
        BA.handler.post(new WaitForLayout());
    }

    private class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Until Android lays the view out, its width is 0. The check repeats every 5 ms, so
            // the BA and the layout are built only once the container has a real size.
            if (layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            activityBA = new BA(activity_policy.this, layout, processBA, "", "valrelio.word.to.pdf.activity_policy");
            // Weak, so the process BA does not keep a destroyed activity alive; onResume points it
            // back at this activity.
            processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
            _activity = new ActivityWrapper(activityBA, "activity");
            // globals must run first, because it creates _lblpolicy, which _activity_create then
            // fills.
            processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
            processBA.raiseEvent2(null, true, "activity_create", false, true);
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
    }

    public static Class<?> getObject() {
        return activity_policy.class;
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
        // activityBA is still null if onResume runs before the first layout pass; WaitForLayout
        // sets the reference itself then.
        if (activityBA != null)
            processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    }

    public Common __c = null;
    public LabelWrapper _lblpolicy = null;

    public static String _process_globals() throws Exception {
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._lblpolicy = new LabelWrapper();
        return "";
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("policy", mostCurrent.activityBA);
        // Relies on LoadLayout having attached the layout's lblpolicy view to the wrapper made in
        // _globals.
        mostCurrent._lblpolicy.setText(BA.ObjectToCharSequence(File.ReadString(File.getDirAssets(), "policy.txt")));
        return "";
    }
}
