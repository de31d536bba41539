/*
 * Runs the single screen of a Word-to-PDF converter on the BA event runtime: Android lifecycle
 * callbacks forward into processBA, which raises lower-case event names that land on the static
 * underscore methods. Picked Word files are resolved to a path or copied into the internal cache,
 * stored in bgconverter's static fields, and handed to that service; _update_process,
 * _hoantat_download and _khoiphuc_baoloi then update the screen. A second tab lists output files
 * in a recycler with rename, share and delete actions, while billing, ads and a remote JSON config
 * run alongside. State is shared through static fields and mostCurrent, and async steps are
 * ResumableSub state machines that return at each WaitFor and resume with the event's values in
 * result.
 */
package valrelio.word.to.pdf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.aghajari.rv.Amir_RVAdapter;
import com.aghajari.rv.Amir_RVUtils;
import com.aghajari.rv.Amir_RecyclerView;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.quadania.ironsourceads.wrapper.IronSourceAdsWrapper;
import com.valrelio.materialfilepicker.LFilePicker;
import com.valrelio.materialfilepicker.utils.Constant;
import com.valrelio.pickit.PickiT;
import com.valrelio.pickit.PickiTCallbacks;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * Serves both as the Android activity and as the B4AActivity that the BA runtime drives. Almost
 * all behaviour is in static methods that reach the live instance through mostCurrent. Those
 * methods dereference mostCurrent and its wrapper fields without null checks, so they depend on
 * being called while an instance is current and after _globals has created the wrappers.
 */
public class main extends AppCompatActivity implements B4AActivity {
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. If Android starts a new
     * instance while that one is still alive, onCreate finishes the old one. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Set in onCreate and onResume, and cleared by a normal onPause. afterFirstLayout,
     * ResumeMessage, WaitForLayout and the static handlers use it to reach the current views and
     * activityBA.
     */
    public static main mostCurrent;
    /**
     * Process-wide BA built by the first onCreate and reused by every later instance. It looks up
     * subs by lower-case name, raises events, runs hooks and tracks whether the activity is
     * paused.
     */
    public static BA processBA;
    BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    PickiTCallbacks pc;
    PickiT pickiT;
    /**
     * Reset to false by each onCreate and set by WaitForLayout once the layout has a size. Further
     * polls then return at once, so the first-layout work runs once per instance.
     */
    static boolean afterFirstLayout;
    /**
     * Stays true only until the first activity_create of the process has been raised. It is passed
     * to _activity_create as the first-time flag.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that every module's process globals are set only once per
     * process, even across activity recreation.
     */
    private static boolean processGlobalsRun = false;
    /**
     * Four key arrays used by decryptString. The first three are filled on the first call and then
     * reused; the fourth is rebuilt from the seed on every call.
     */
    private static byte[][] decodeKeys;

    /**
     * Creates the root BALayout but defers all view work until the layout has a real size. The BA
     * side of creation happens in afterFirstLayout, which WaitForLayout triggers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in a process builds processBA, loads its subs from this class and
        // stores the display density used for dip conversions. A later instance instead finishes
        // an earlier one that is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "", "valrelio.word.to.pdf.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // The process stays marked paused until afterFirstLayout clears the flag after
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared so that no stale activity BA is exposed until afterFirstLayout publishes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views cannot be sized until layout has happened, so creation continues in WaitForLayout.
        // The poll is posted here only when the starter helper returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Builds the activity BA and wrapper, runs the globals, then raises activity_create and
     * activity_resume in that order.
     */
    private void afterFirstLayout() {
        // Another instance may have replaced this one during the layout wait. In that case the
        // stale instance builds nothing.
        if (this != mostCurrent)
            return;
        // The activity BA is tied to this layout and the shared processBA. A weak reference to it
        // is published so that other modules can reach the activity without keeping it alive.
        activityBA = new BA(this, layout, processBA, "", "valrelio.word.to.pdf.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "valrelio.word.to.pdf.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set once per process. The per-instance globals, meaning the fresh
        // wrapper objects from _globals, are recreated for every instance before _activity_create
        // uses them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // _activity_create receives isFirst, which is then cleared so later instances get false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If a newer instance became current while activity_create ran, the resume step is skipped
        // for this one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that items added during activity_create, such as Menu1,
        // appear. The call goes through reflection, and a failure only prints a stack trace.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items lazily. They become real MenuItems only when onCreateOptionsMenu runs.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the ActionBar home button only when an activity_actionbarhomeclick sub
            // exists. This is done through reflection, so any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when nothing was added.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged
                        // addToBar move into the bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with the runtime's locale, and the listener appends
            // _click. For example, the item added as Menu1 ends up calling _menu1_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button raises activity_actionbarhomeclick and is reported as handled.
        // Anything else goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook's result is ignored, and the menu is always shown.
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus event is raised only when the sub exists, which avoids a lookup failure for
        // modules without it.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Carries the lower-cased event name and raises name_click from the UI with the item title as
     * the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * _getprocessba turns this Class into its toString form to find processBA by reflection.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * Caches whether activity_keypress and activity_keyup exist, so subExists runs only on the
     * first key event of each instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and later, Back is posted to the handler and reported as handled at once,
            // so the sub runs after the key callback has returned. Other keys are handled
            // synchronously and fall through to the default handling when the sub returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress either now (runDirectly) or later (run) and turns its result into the
     * handled flag.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result or true counts as handled. False for Back finishes the activity,
            // because the default Back handling has already been skipped. _activity_keypress
            // returns true for Back (code 4), so this finish path is not reached from that sub.
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up follows the same pattern as key-down but without the posted Back path: a null or
        // true result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // An instance that never reached afterFirstLayout, or one that is no longer current,
        // raises no pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event so they do not outlive the
        // paused screen.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // The pause event's argument is isFinishing, so true means the user or the code closed the
        // activity.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared. After
        // that, isAnyActivityVisible counts this activity as not visible.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when not finishing, so that onCreate of a replacement instance can
        // finish this one.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped on destroy so that a later onCreate has nothing to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again on every resume, including the first one during creation.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // The resume event is posted rather than raised inline. ResumeMessage drops it if a
            // different instance is current when it runs.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the resuming activity weakly, so a posted message does not keep a destroyed activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            main mc = mostCurrent;
            // Skips the event when no instance is current or when the current one is not the
            // activity that posted this message.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout's
     * LayoutParams to the measured width and height and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Later polls after the first successful one do nothing.
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means layout has not happened yet, so the check is queued again 5 ms
            // later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Every result goes to processBA first. The chooser started through processBA by
        // _startfilechooser gets its answer back as the ion event.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals to create this instance's wrapper objects.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, carrying the name and a granted
        // flag. A grantResults value of 0 is PackageManager.PERMISSION_GRANTED. The WaitFor calls
        // in ResumableSub_SelectFiles receive these events.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Returns true when this activity or any of the three other activities has a non-null
     * mostCurrent.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (mostCurrent != null);
        vis = vis | (activity_policy.mostCurrent != null);
        vis = vis | (activity_removeads.mostCurrent != null);
        vis = vis | (activity_settings.mostCurrent != null);
        return vis;
    }

    public Common __c = null;
    /**
     * _idironscource_app, _ads_sdk_id and _folder_app_name are set by _process_globals. They are
     * used, respectively, as the ads app key for the banner Initialize calls, as the SKU matched
     * against purchases, and as the folder name SelectFiles creates under external storage.
     */
    public static String _idironscource_app = "";
    public static String _ads_sdk_id = "";
    public static String _folder_app_name = "";
    public static B4XViewWrapper.XUI _xui = null;
    public static RuntimePermissions _runtimepermissions = null;
    public static Phone.ContentChooser _contentchooser = null;
    /**
     * Holds the IOnActivityResult proxy from the latest _startfilechooser call. It is replaced on
     * each call.
     */
    public static Object _activityresultevent = null;
    /**
     * Backing list of the file recycler. Recycler_video_getitemcount and onbindviewholder read it,
     * and ResumableSub_DocDanhSachFile refills it.
     */
    public List _listfile_video = null;
    public Amir_RecyclerView _recycler_video = null;
    public filemanager _filemanager = null;
    public hopthoaithongbao _notificationdialog = null;
    public IronSourceAdsWrapper.IronSourceAdsInter _interstitialad = null;
    /**
     * Bottom banner shown on the main screen. It is destroyed on pause and when the quit dialog
     * opens, and recreated by _activity_resume.
     */
    public IronSourceAdsWrapper _banneradd = null;
    /**
     * Banner shown inside the quit dialog. _cmd_cancel_click destroys it.
     */
    public IronSourceAdsWrapper _exitbanneradd = null;
    public ACToolbarLightWrapper _actoolbarlight1 = null;
    public ACActionBar _actionbar = null;
    public TabStripViewPager _tabstrip1 = null;
    /**
     * Bottom-sheet dialog that _showexitdialog fills and _slidedialog animates.
     */
    public b4xdialog _quitdialog = null;
    public BillingClientWrapper _billingclient = null;
    public PanelWrapper _pnl_exitlayout = null;
    public ButtonWrapper _cmd_cancel = null;
    public ButtonWrapper _cmd_exitapp = null;
    public ButtonWrapper _btnselectpdf = null;
    public ButtonWrapper _btnconvert = null;
    public anotherprogressbar _mainprogress = null;
    public LabelWrapper _lblinfoconvert = null;
    public PanelWrapper _pnl_listfile_video = null;
    public dateutils _dateutils = null;
    public activity_policy _activity_policy = null;
    public activity_removeads _activity_removeads = null;
    public activity_settings _activity_settings = null;
    public bgconverter _bgconverter = null;
    public mdlcolor _mdlcolor = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Sets up billing, ads, layouts, tabs, toolbar and menu, then starts the rating dialog and the
     * config download. The order matters because the later steps use views bound by LoadLayout.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        // The billing client is created, and a purchase restore starts before the UI loads. The
        // restore continues asynchronously and can change the VIP marker later.
        _init_billing();
        _disablestrictmode();
        mostCurrent._notificationdialog._initialize(processBA);
        mostCurrent._filemanager._initialize(processBA);
        // Both banner wrappers and the interstitial get the same app key. Banner views are created
        // later, in _activity_resume and _showexitdialog.
        mostCurrent._banneradd.Initialize(mostCurrent.activityBA, _idironscource_app);
        mostCurrent._exitbanneradd.Initialize(mostCurrent.activityBA, _idironscource_app);
        mostCurrent._interstitialad.InitializeInterstitial(mostCurrent.activityBA, "IronSourceAdsInterstitial1");
        // The quit dialog uses the activity's root view as its parent.
        mostCurrent._quitdialog._initialize(mostCurrent.activityBA, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject()));
        // Loading activitymain binds the designer views, such as the tab strip, toolbar and
        // buttons, to their fields. The tab strip must therefore not be used before this line.
        mostCurrent._activity.LoadLayout("activitymain", mostCurrent.activityBA);
        // Page 0 is Select Word and page 1 is PDF Files. _hoantat_download,
        // ResumableSub_DocDanhSachFile and _tabstrip1_pageselected all treat index 1 as the file
        // list.
        mostCurrent._tabstrip1.LoadLayout("selectword_page", BA.ObjectToCharSequence("Select Word"));
        mostCurrent._tabstrip1.LoadLayout("pdf_outputfiles", BA.ObjectToCharSequence("PDF Files"));
        final BA.IterableList group54 = mdlcolor._gettexttabs(mostCurrent.activityBA, mostCurrent._tabstrip1);
        final int groupLen54 = group54.getSize();
        // Each tab label is set to 50%x wide so the two tabs split the width. For example, on a
        // 1080 px wide screen each label is 540 px.
        for (int index54 = 0; index54 < groupLen54; index54++) {
            LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) group54.Get(index54));
            _lbl.setWidth(Common.PerXToCurrent(50.0F, mostCurrent.activityBA));
            _lbl.setTypeface(TypefaceWrapper.LoadFromAssets("Nexa-Bold.ttf"));
            _lbl.setTextColor(Colors.White);
            _lbl.setTextSize(13.0F);
        }
        mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
        mostCurrent._actionbar.setShowUpIndicator(true);
        BitmapDrawable _bd = new BitmapDrawable();
        _bd.Initialize(Common.LoadBitmap(File.getDirAssets(), "ic_lab_white.png").getObject());
        mostCurrent._actionbar.setUpIndicatorDrawable(_bd.getObject());
        CSBuilder _csb = new CSBuilder();
        // PopAll closes the typeface span, so the whole app label is drawn in the asset font.
        _csb.Initialize().Typeface(TypefaceWrapper.LoadFromAssets("Nexa-Bold.ttf")).Append(BA.ObjectToCharSequence(B4AApplication.getLabelName())).PopAll();
        mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(_csb.getObject()));
        // The menu listener is what lets the toolbar's navigation button raise
        // _actoolbarlight1_navigationitemclick.
        mostCurrent._actoolbarlight1.InitMenuListener();
        mostCurrent._actoolbarlight1.setColor(Colors.RGB(40, 43, 51));
        XmlLayoutBuilder _xlbuilder = new XmlLayoutBuilder();
        // The icon is loaded by resource name and added with an empty title and addToBar set to
        // true. It therefore shows as an icon-only action that raises menu1_click.
        BitmapDrawable _icon = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable) _xlbuilder.GetDrawable("ic_noads_white"));
        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(""), "Menu1", _icon.getBitmap(), true);
        _openratedialog();
        _fetchconfig();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back opens the quit dialog unless it is already showing. The sub returns true for every
        // Back press, so Back never closes the activity directly.
        if (_keycode == KeyEvent.KEYCODE_BACK && !mostCurrent._quitdialog._getisshowing()) {
            _showexitdialog();
            // _showexitdialog runs synchronously up to its WaitFor, so the dialog has been shown
            // before its view is moved off-screen and slid up from the bottom.
            _slidedialog(mostCurrent._quitdialog, "bottom");
        }
        return _keycode == KeyEvent.KEYCODE_BACK;
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // The banner is destroyed on every pause, and _activity_resume builds a new one, so each
        // resume loads a fresh ad view.
        if (mostCurrent._banneradd.IsInitialized()) {
            mostCurrent._banneradd.RemoveView();
            mostCurrent._banneradd.DestroyBanner();
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        // VIP users only get the banners hidden. Other users get a new 320×50 dip banner loaded at
        // the bottom of the screen.
        if (mdlcolor._isvipuser(mostCurrent.activityBA)) {
            _hideads();
        } else {
            mostCurrent._banneradd.InitializeBanner("IronSourceAds1", IronSourceAdsWrapper.AD_BANNER);
            // The banner is centred at the bottom: x = (100%x − 320dip) / 2 and y = 100%y − 50dip.
            // For example, at density 3 on a 1080×2160 px screen, x = (1080 − 960) / 2 = 60 and y
            // = 2160 − 150 = 2010.
            mostCurrent._activity.AddView(mostCurrent._banneradd.getObject(),
                    (int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(320)) / 2.0),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50),
                    Common.DipToCurrent(320), Common.DipToCurrent(50));
            mostCurrent._banneradd.LoadBanner();
        }
        return "";
    }

    public static String _actoolbarlight1_navigationitemclick() throws Exception {
        // The interstitial is attempted before the settings screen opens. The transition must
        // follow StartActivity.
        _showinterstitial();
        Common.StartActivity(processBA, activity_settings.getObject());
        _overridetransition("zoom_enter", "zoom_exit");
        return "";
    }

    /**
     * Creates, or re-creates, a two-column grid recycler that fills panel _p, with an adapter
     * whose event prefix is _event.
     */
    public static String _initrecycler(Amir_RecyclerView _rv, String _event, PanelWrapper _p) throws Exception {
        // An already initialized recycler first removes its old view, so the panel does not end up
        // holding two.
        if (_rv.IsInitialized()) {
            _rv.RemoveView();
        }
        _rv.Initializer(mostCurrent.activityBA, _event).GridView(2).Build();
        _rv.setColor(Colors.Transparent);
        _p.AddView(_rv.getObject(), 0, Common.DipToCurrent(0), _p.getWidth(), _p.getHeight() - Common.DipToCurrent(0));
        Amir_RVAdapter _adapter = new Amir_RVAdapter();
        // The adapter's event prefix routes getitemcount, oncreateviewholder and onbindviewholder
        // to the matching _event subs. With "Recycler_video" these are the Recycler_video_*
        // methods below.
        _adapter.Initialize(processBA, _event, 0);
        _rv.setAdapter((RecyclerView.Adapter) _adapter.getObject());
        return "";
    }

    /**
     * Copies _filename from _appfolder into the internal cache and makes the copy the conversion
     * source. The copy runs asynchronously, so this method returns before it finishes.
     */
    public static void _addto_filelists(String _appfolder, String _filename, String _path) throws Exception {
        ResumableSub_addto_filelists rsub = new ResumableSub_addto_filelists(null, _appfolder, _filename, _path);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_addto_filelists extends BA.ResumableSub {
        public ResumableSub_addto_filelists(main parent, String _appfolder, String _filename, String _path) {
            this.parent = parent;
            this._appfolder = _appfolder;
            this._filename = _filename;
            this._path = _path;
        }

        main parent;
        String _appfolder;
        String _filename;
        String _path;
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        // The copy is named after the last path segment of _path, not after
                        // _filename. For example, a _path of /x/report.docx gives a cache file
                        // called report.docx.
                        Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA, _appfolder, _filename, File.getDirInternalCache(), _getfilename(_path)));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _success = (Boolean) result[0];
                        Common.LogImpl("", "Success: " + BA.ObjectToString(_success), 0);
                        // The conversion source is set whether or not the copy succeeded; the
                        // success flag is only logged.
                        _setconvertinfo(File.getDirInternalCache(), _getfilename(_path));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Has no body. The complete events are taken by the WaitFor calls in the resumable subs.
     */
    public static void _complete(boolean _success) throws Exception {
    }

    /**
     * Used on devices below SDK 29, where the picker returns a real file path. The file is used
     * where it is, with no copy. Its parent directory, name and size are logged first.
     */
    public static String _addto_filelists_classic(String _path) throws Exception {
        Common.LogImpl("", "addtoFileLists", 0);
        Common.LogImpl("", _getparentdir(_path), 0);
        Common.LogImpl("", _getfilename(_path), 0);
        Common.LogImpl("", BA.NumberToString(File.Size(_getparentdir(_path), _getfilename(_path))), 0);
        _setconvertinfo(_getparentdir(_path), _getfilename(_path));
        return "";
    }

    /**
     * Resolves one picked content URI to a usable file and makes it the conversion source. The
     * returned wrapper lets ResumableSub_ion_Event wait for completion and read the success flag.
     */
    public static Common.ResumableSubWrapper _addtolist(String _link) throws Exception {
        ResumableSub_addtolist rsub = new ResumableSub_addtolist(null, _link);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_addtolist extends BA.ResumableSub {
        public ResumableSub_addtolist(main parent, String _link) {
            this.parent = parent;
            this._link = _link;
        }

        main parent;
        String _link;
        JavaObject _nt = null;
        String _dir = "";
        String _filename = "";
        String _path = "";
        boolean _isdrive = false;
        boolean _isunknow = false;
        String _pathchuafile = "";
        String _filenamemain = "";
        boolean _success = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        _nt = new JavaObject();
                        _nt.InitializeContext(processBA);
                        // getPathhere runs on this activity through JavaObject. Its PickiT
                        // callback raises addto_filelists with dir, uri, path, drive flag and
                        // unknown-provider flag, and the WaitFor below receives that event.
                        _nt.RunMethod("getPathhere", new Object[]{"ContentDir", _link});
                        Common.WaitFor("addto_filelists", processBA, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        // result holds those five values in that order. Here _dir is "ContentDir"
                        // and _filename is the URI string.
                        _dir = (String) result[0];
                        _filename = (String) result[1];
                        _path = (String) result[2];
                        _isdrive = (Boolean) result[3];
                        _isunknow = (Boolean) result[4];
                        Common.LogImpl("", _dir, 0);
                        Common.LogImpl("", _filename, 0);
                        Common.LogImpl("", _path, 0);
                        Common.LogImpl("", "Them vao ds file voi file da copy", 0);
                        Common.LogImpl("", "Chi android 10-11 moi phai copy de thuc hien chuyen doi", 0);
                        _pathchuafile = "";
                        _filenamemain = "";
                        break;
                    case 1:
                        this.state = 6;
                        // A result that is neither a Drive file nor from an unknown provider goes
                        // to case 5, which copies it into the cache. Otherwise case 3 uses the
                        // returned path in place.
                        if (!_isdrive && !_isunknow) {
                            this.state = 5;
                        } else {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        _pathchuafile = _getparentdir(_path);
                        _filenamemain = _getfilename(_path);
                        break;
                    case 5:
                        this.state = 6;
                        // CopyAsync reads from dir "ContentDir" with the URI string as the file
                        // name. It writes into the internal cache under the last segment of the
                        // resolved path.
                        Common.WaitFor("complete", processBA, this, File.CopyAsync(processBA, _dir, _filename, File.getDirInternalCache(), _getfilename(_path)));
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 6;
                        _success = (Boolean) result[0];
                        _pathchuafile = File.getDirInternalCache();
                        _filenamemain = _getfilename(_path);
                        break;
                    case 6:
                        this.state = -1;
                        // Both branches end by setting the conversion source. In case 3, _success
                        // is never set, so the returned flag stays false even though a source was
                        // set.
                        _setconvertinfo(_pathchuafile, _filenamemain);
                        Common.ReturnFromResumableSub(this, _success);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Moves the dialog view off the chosen edge and animates it back to where it was over 300 ms,
     * giving a slide-in.
     */
    public static String _slidedialog(b4xdialog _thisdialog, String _position) throws Exception {
        B4XViewWrapper _p = _thisdialog._dialogview;
        int _origtop = _p.getTop();
        int _origleft = _p.getLeft();
        // The position is matched case-insensitively. An unknown value leaves the view where it
        // is, so the animation has no visible effect.
        switch (BA.switchObjectToInt(_position.toLowerCase(), "bottom", "top", "left", "right")) {
            case 0:
                // For bottom, the view starts at the parent's height. For example, with a 2000 px
                // parent it starts at top 2000 and slides back to its original top.
                _p.setTop(_p.getParent().getHeight());
                break;
            case 1:
                _p.setTop(-_p.getHeight());
                break;
            case 2:
                _p.setLeft(-_p.getWidth());
                break;
            case 3:
                _p.setLeft(_p.getParent().getWidth());
                break;
            default:
                break;
        }
        // The original left and top were captured before moving, and they are the animation
        // target.
        _p.SetLayoutAnimated(300, _origleft, _origtop, _p.getWidth(), _p.getHeight());
        return "";
    }

    /**
     * Hides both buttons so no new pick or convert can start, then starts bgconverter and asks it
     * to upload.
     */
    public static String _batdau_convert() throws Exception {
        Common.LogImpl("", "da chay ngam nhe", 0);
        mostCurrent._btnconvert.setVisible(false);
        mostCurrent._btnselectpdf.setVisible(false);
        // CallSubDelayed runs Upload_File after the current code returns and once the service is
        // running. By then _uploadpath has already been cleared.
        Common.StartService(processBA, bgconverter.getObject());
        bgconverter._uploadpath = "";
        Common.CallSubDelayed(processBA, bgconverter.getObject(), "Upload_File");
        return "";
    }

    /**
     * Handles the billing client's purchase updates. Each purchase whose SKU equals _ads_sdk_id
     * goes to _handleadspurchase, and others are only logged. A failed result ignores the list.
     */
    public static String _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _result, List _purchases) throws Exception {
        if (_result.getIsSuccess()) {
            final int size = _purchases.getSize();
            for (int i = 0; i < size; i++) {
                BillingClientWrapper.PurchaseWrapper _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) _purchases.Get(i));
                if (_p.getSku().equals(_ads_sdk_id)) {
                    _handleadspurchase(_p);
                } else {
                    Common.LogImpl("", "Unexpected product...", 0);
                }
            }
        }
        return "";
    }

    public static String _btnconvert_click() throws Exception {
        _batdau_convert();
        return "";
    }

    public static void _btnremoveads_click() throws Exception {
        ResumableSub_btnRemoveAds_Click rsub = new ResumableSub_btnRemoveAds_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Connects, queries the subscription SKU, and launches the purchase flow.
     */
    public static class ResumableSub_btnRemoveAds_Click extends BA.ResumableSub {
        public ResumableSub_btnRemoveAds_Click(main parent) {
            this.parent = parent;
        }

        main parent;
        BillingClientWrapper.BillingResultWrapper _result = null;
        Object _sf = null;
        List _skudetails = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // Each wait uses a billing_* event from the client that _init_billing
                        // initialized with the prefix billing.
                        Common.WaitFor("billing_connected", processBA, this, mostCurrent._billingclient.ConnectIfNeeded(processBA));
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        break;
                    case 1:
                        this.state = 14;
                        if (_result.getIsSuccess()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // Queries the "subs" product type for the single SKU _ads_sdk_id.
                        _sf = mostCurrent._billingclient.QuerySkuDetails(processBA, "subs", Common.ArrayToList(new Object[]{_ads_sdk_id}));
                        Common.WaitFor("billing_skuquerycompleted", processBA, this, _sf);
                        this.state = 16;
                        return;
                    case 16:
                        this.state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _skudetails = (List) result[1];
                        break;
                    case 4:
                        this.state = 13;
                        // The flow starts only when the query succeeded and returned exactly one
                        // SKU detail.
                        if (_result.getIsSuccess() && _skudetails.getSize() == 1) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        _result = mostCurrent._billingclient.LaunchBillingFlow(processBA, (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(), (SkuDetails) _skudetails.Get(0)));
                        break;
                    case 7:
                        this.state = 12;
                        // A successful launch ends at case 9 without a toast; the purchase outcome
                        // arrives later through billing_purchasesupdated. Every other path,
                        // including a failed connection, ends at case 14 and shows the error
                        // toast.
                        if (_result.getIsSuccess()) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 13;
                        break;
                    case 13:
                        this.state = 14;
                        break;
                    case 14:
                        this.state = -1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"), true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Has no body. Connection results are taken by the WaitFor calls in the billing subs.
     */
    public static void _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
    }

    public static void _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _skudetails) throws Exception {
    }

    public static String _btnselectpdf_click() throws Exception {
        _selectfiles();
        return "";
    }

    /**
     * This is the chooser used below SDK 29. It has the activity build the file picker intent in
     * openfile and starts it through the ion proxy.
     */
    public static String _openfilechooser() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        _startfilechooser((IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _jo.RunMethod("openfile", (Object[]) Common.Null)));
        return "";
    }

    public static String _cmd_cancel_click() throws Exception {
        // When the exit banner exists, it is destroyed and _activity_resume is called again to
        // restore the bottom banner that _showexitdialog removed.
        if (mostCurrent._exitbanneradd.IsInitialized()) {
            mostCurrent._exitbanneradd.RemoveView();
            mostCurrent._exitbanneradd.DestroyBanner();
            _activity_resume();
        }
        // -3 is the cancel dialog response
        mostCurrent._quitdialog._close(-3);
        return "";
    }

    public static String _cmd_downloadapp_click() throws Exception {
        ButtonWrapper _btnsender = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
        IntentWrapper _myintent = new IntentWrapper();
        _myintent.Initialize("android.intent.action.VIEW", "market://details?id=" + BA.ObjectToString(_btnsender.getTag()));
        Common.StartActivity(processBA, _myintent.getObject());
        return "";
    }

    public static String _cmd_exitapp_click() throws Exception {
        Common.ExitApplication();
        return "";
    }

    /**
     * Starts consuming the subscription purchases in _purchases. It is not awaited by its caller.
     */
    public static void _consumeadsproduct(List _purchases) throws Exception {
        ResumableSub_ConsumeAdsProduct rsub = new ResumableSub_ConsumeAdsProduct(null, _purchases);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_ConsumeAdsProduct extends BA.ResumableSub {
        public ResumableSub_ConsumeAdsProduct(main parent, List _purchases) {
            this.parent = parent;
            this._purchases = _purchases;
        }

        main parent;
        List _purchases;
        BillingClientWrapper.PurchaseWrapper _p = null;
        BillingClientWrapper.BillingResultWrapper _result = null;
        BA.IterableList group1;
        int index1;
        int groupLen1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 12;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        // Walks the purchase list by index. Case 13 tests the bound, and case 14
                        // increments the index and loops back.
                        group1 = _purchases;
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        this.state = 13;
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 11;
                        // Only purchases whose SKU matches _ads_sdk_id are consumed; others are
                        // skipped.
                        if (_p.getSku().equals(_ads_sdk_id)) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        Common.WaitFor("billing_consumecompleted", processBA, this, mostCurrent._billingclient.Consume(processBA, _p.getPurchaseToken(), ""));
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 7;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        break;
                    case 7:
                        this.state = 10;
                        if (_result.getIsSuccess()) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        Common.LogImpl("", "consumed", 0);
                        // Only a successful consume removes the VIP marker.
                        _setvipstatus(false);
                        break;
                    case 10:
                        this.state = 11;
                        break;
                    case 11:
                        this.state = 14;
                        break;
                    case 12:
                        this.state = -1;
                        break;
                    case 13:
                        this.state = 12;
                        if (index1 < groupLen1) {
                            this.state = 3;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) group1.Get(index1));
                        }
                        break;
                    case 14:
                        this.state = 13;
                        index1++;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static void _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
    }

    /**
     * Builds the empty item view for one recycler cell. The order of children in the card is
     * image, title, description, rename, share, delete and click overlay, and _binditemview reads
     * them back with GetView(0..6), so adding or reordering children changes what gets bound.
     */
    public static String _buildfileitemlayout(PanelWrapper _holderpanel) throws Exception {
        // The holder is 124 dip tall: a 6 dip top gap, the 112 dip card and 6 dip below it.
        _holderpanel.setHeight(Common.DipToCurrent(124));
        PanelWrapper _card = new PanelWrapper();
        _card.Initialize(mostCurrent.activityBA, "SectionHolder");
        _holderpanel.AddView(_card.getObject(), Common.DipToCurrent(12), Common.DipToCurrent(6), _holderpanel.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(112));
        GradientDrawable _bg = new GradientDrawable();
        // Both gradient stops use the same colour, so the card background is solid with 4 dip
        // corners.
        _bg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), new int[]{Colors.RGB(40, 43, 51), Colors.RGB(40, 43, 51)});
        _bg.setCornerRadius(Common.DipToCurrent(4));
        _card.setBackground(_bg.getObject());
        _card.setElevation(Common.DipToCurrent(2));
        ImageViewWrapper _img = new ImageViewWrapper();
        _img.Initialize(mostCurrent.activityBA, "Image");
        _img.setGravity(Gravity.FILL);
        _card.AddView(_img.getObject(), Common.DipToCurrent(8), Common.DipToCurrent(8), Common.DipToCurrent(96), Common.DipToCurrent(96));
        LabelWrapper _title = new LabelWrapper();
        _title.Initialize(mostCurrent.activityBA, "Title");
        _title.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _title.setTextColor(Colors.White);
        _title.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _title.setTextSize(14.0F);
        _card.AddView(_title.getObject(), _img.getLeft() + _img.getWidth() + Common.DipToCurrent(8), Common.DipToCurrent(8), _card.getWidth() - (_img.getLeft() + _img.getWidth() + Common.DipToCurrent(16)), Common.DipToCurrent(32));
        LabelWrapper _desc = new LabelWrapper();
        _desc.Initialize(mostCurrent.activityBA, "Description");
        _desc.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _desc.setTextColor(Colors.Gray);
        _desc.setTextSize(12.0F);
        _desc.setEllipsize("END");
        _card.AddView(_desc.getObject(), _title.getLeft(), _title.getTop() + _title.getHeight(), _title.getWidth(), Common.DipToCurrent(32));
        LabelWrapper _lblrename = new LabelWrapper();
        _lblrename.Initialize(mostCurrent.activityBA, "lblrename");
        _lblrename.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lblrename.setTextColor(Colors.Gray);
        _lblrename.setTextSize(25.0F);
        _lblrename.setTypeface(TypefaceWrapper.getMATERIALICONS());
        // The glyph comes from the Material Icons typeface by code point. Its event name,
        // lblrename, routes taps to _lblrename_click, and the share and delete labels below work
        // the same way.
        _lblrename.setText(BA.ObjectToCharSequence(Common.Chr(57680)));
        _lblrename.setEllipsize("END");
        _lblrename.setVisible(true);
        // The icons sit in 40 dip slots measured from the card's right edge: rename at width − 120
        // dip, share at width − 80 dip and delete at width − 40 dip. For example, a 300 px card at
        // density 1 puts them at 180, 220 and 260.
        _card.AddView(_lblrename.getObject(), _card.getWidth() - Common.DipToCurrent(120), _card.getHeight() - Common.DipToCurrent(80), Common.DipToCurrent(40), Common.DipToCurrent(32));
        LabelWrapper _lblshare = new LabelWrapper();
        _lblshare.Initialize(mostCurrent.activityBA, "lblshare");
        _lblshare.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lblshare.setTextColor(Colors.Gray);
        _lblshare.setTextSize(25.0F);
        _lblshare.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lblshare.setText(BA.ObjectToCharSequence(Common.Chr(59405)));
        _lblshare.setEllipsize("END");
        _card.AddView(_lblshare.getObject(), _card.getWidth() - Common.DipToCurrent(80), _card.getHeight() - Common.DipToCurrent(80), Common.DipToCurrent(40), Common.DipToCurrent(32));
        LabelWrapper _lbldelete = new LabelWrapper();
        _lbldelete.Initialize(mostCurrent.activityBA, "lbldelete");
        _lbldelete.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
        _lbldelete.setTextColor(Colors.Red);
        _lbldelete.setTextSize(25.0F);
        _lbldelete.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbldelete.setText(BA.ObjectToCharSequence(Common.Chr(59691)));
        _lbldelete.setEllipsize("END");
        _card.AddView(_lbldelete.getObject(), _card.getWidth() - Common.DipToCurrent(40), _card.getHeight() - Common.DipToCurrent(40), Common.DipToCurrent(40), Common.DipToCurrent(32));
        // Added last, so it is drawn above the other children and catches taps on the card.
        // _binditemview cuts its height to the description's top.
        PanelWrapper _itemaction = new PanelWrapper();
        _itemaction.Initialize(mostCurrent.activityBA, "ItemAction");
        _itemaction.setColor(Colors.Transparent);
        _card.AddView(_itemaction.getObject(), 0, 0, _card.getWidth(), _card.getHeight());
        return "";
    }

    /**
     * On SDK versions above 9, installs a permit-all StrictMode ThreadPolicy through JavaObject
     * reflection, which allows disk and network work on the main thread.
     */
    public static String _disablestrictmode() throws Exception {
        JavaObject _version = new JavaObject();
        _version.InitializeStatic("android.os.Build.VERSION");
        if (BA.ObjectToNumber(_version.GetField("SDK_INT")) > 9.0) {
            JavaObject _strictpolicy = new JavaObject()
                    .InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder", (Object[]) Common.Null)
                    .RunMethodJO("permitAll", (Object[]) Common.Null)
                    .RunMethodJO("build", (Object[]) Common.Null);
            new JavaObject().InitializeStatic("android.os.StrictMode")
                    .RunMethod("setThreadPolicy", new Object[]{_strictpolicy.getObject()});
        }
        return "";
    }

    /**
     * Reloads the file list from starter._appfolder. The first flag rebuilds the view, and the
     * second switches to the files tab. It returns a wrapper so that callers can wait for the
     * list.
     */
    public static Common.ResumableSubWrapper _docdanhsachfile(boolean _taolaiviewkhong, boolean _chuyentab) throws Exception {
        ResumableSub_DocDanhSachFile rsub = new ResumableSub_DocDanhSachFile(null, _taolaiviewkhong, _chuyentab);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_DocDanhSachFile extends BA.ResumableSub {
        public ResumableSub_DocDanhSachFile(main parent, boolean _taolaiviewkhong, boolean _chuyentab) {
            this.parent = parent;
            this._taolaiviewkhong = _taolaiviewkhong;
            this._chuyentab = _chuyentab;
        }

        main parent;
        boolean _taolaiviewkhong;
        boolean _chuyentab;
        List _listfile = null;
        filemanager._filenamedate _filename = null;
        BA.IterableList group5;
        int index5;
        int groupLen5;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        mostCurrent._notificationdialog.showReadingListLoading();
                        mostCurrent._listfile_video.Initialize();
                        // The loading indicator is shown and the backing list is emptied before
                        // the sorted list arrives, so the recycler sees an empty list while the
                        // load is in progress.
                        Common.WaitFor("complete", processBA, this, mostCurrent._filemanager.sortFileByDate(starter._appfolder, false));
                        this.state = 24;
                        return;
                    case 24:
                        this.state = 1;
                        _listfile = (List) result[0];
                        break;
                    case 1:
                        this.state = 10;
                        // An uninitialized result becomes an empty list so that the size check
                        // below works.
                        if (_listfile.IsInitialized()) {
                            this.state = 3;
                        } else {
                            this.state = 9;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 7;
                        group5 = _listfile;
                        index5 = 0;
                        groupLen5 = group5.getSize();
                        this.state = 25;
                        break;
                    case 25:
                        this.state = 7;
                        if (index5 < groupLen5) {
                            this.state = 6;
                            _filename = (filemanager._filenamedate) group5.Get(index5);
                        }
                        break;
                    case 6:
                        this.state = 26;
                        mostCurrent._listfile_video.Add(_filename);
                        break;
                    case 26:
                        this.state = 25;
                        index5++;
                        break;
                    case 7:
                        this.state = 10;
                        break;
                    case 9:
                        this.state = 10;
                        _listfile.Initialize();
                        break;
                    case 10:
                        this.state = 23;
                        // Without the rebuild flag the recycler is left as it is. The rename and
                        // delete subs then call NotifyDataSetChanged themselves.
                        if (_taolaiviewkhong) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        break;
                    case 13:
                        this.state = 22;
                        // An empty folder replaces the list with the noimagepage layout. Otherwise
                        // a new recycler is built in the emptied panel.
                        if (_listfile.getSize() == 0) {
                            this.state = 15;
                        } else {
                            this.state = 17;
                        }
                        break;
                    case 15:
                        this.state = 22;
                        mostCurrent._pnl_listfile_video.RemoveAllViews();
                        mostCurrent._pnl_listfile_video.LoadLayout("noimagepage", mostCurrent.activityBA);
                        break;
                    case 17:
                        this.state = 18;
                        mostCurrent._pnl_listfile_video.RemoveAllViews();
                        _initrecycler(mostCurrent._recycler_video, "Recycler_video", mostCurrent._pnl_listfile_video);
                        break;
                    case 18:
                        this.state = 21;
                        // The tab switch happens only when files exist. The empty-folder branch
                        // never scrolls.
                        if (_chuyentab) {
                            this.state = 20;
                        }
                        break;
                    case 20:
                        this.state = 21;
                        mostCurrent._tabstrip1.ScrollTo(1, true);
                        break;
                    case 21:
                        this.state = 22;
                        break;
                    case 22:
                        this.state = 23;
                        break;
                    case 23:
                        this.state = -1;
                        // The loading indicator is hidden on every path, and the list from
                        // sortFileByDate is returned.
                        mostCurrent._notificationdialog.hideLoading();
                        Common.ReturnFromResumableSub(this, _listfile);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * getObject() prints as "class valrelio.word.to.pdf.main". Removing the "class " prefix gives
     * the class name used to read its static processBA field.
     */
    public static JavaObject _getprocessba() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeStatic(BA.ObjectToString(getObject()).substring("class ".length()));
        return _jo.GetFieldJO("processBA");
    }

    /**
     * Returns the last path segment without its final extension. For example, "/a/b/c.doc" gives
     * "c". A name without a dot gives a lastIndexOf of −1, which makes substring throw.
     */
    public static String _getfilenamenoext(String _filename) throws Exception {
        String _name = _getfilename(_filename);
        return _name.substring(0, _name.lastIndexOf("."));
    }

    /**
     * Returns processBA's context, read through reflection on the field.
     */
    public static JavaObject _getcontext() throws Exception {
        return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getprocessba().GetField("context"));
    }

    /**
     * Returns the text after the last "/". For example, "/a/b/c.doc" gives "c.doc", and a string
     * without "/" comes back whole.
     */
    public static String _getfilename(String _str) throws Exception {
        return _str.substring(_str.lastIndexOf("/") + 1);
    }

    /**
     * Returns the parent path, ignoring one trailing slash. For example, "/a/b/c.doc" gives
     * "/a/b", "/a/b/" gives "/a", and "/x" gives "/".
     */
    public static String _getparentdir(String _str) throws Exception {
        if (_str.equals("/")) {
            return "/";
        }
        // Indexes are carried as number strings and parsed back with Double.parseDouble, which
        // gives the same results as plain ints.
        String _n = BA.NumberToString(_str.lastIndexOf("/"));
        // A trailing slash is removed first. For "/a/b/" the last slash is at 4, which equals
        // length − 1, so the text becomes "/a/b".
        String _trimmed = _n.equals(BA.NumberToString(_str.length() - 1)) ? _str.substring(0, (int) Double.parseDouble(_n)) : _str;
        String _m = BA.NumberToString(_trimmed.lastIndexOf("/"));
        // A parent at index 0 keeps the leading slash, so "/x" gives "/". A string with no slash
        // at all leaves −1 here, and substring then throws.
        if (_m.equals(BA.NumberToString(0))) {
            _m = BA.NumberToString(1);
        }
        return _trimmed.substring(0, (int) Double.parseDouble(_m));
    }

    /**
     * Measures the label's text height at its current width, for sizing in _binditemview.
     */
    public static float _gettextheight(LabelWrapper _lbl) throws Exception {
        return new Amir_RVUtils().GetTextHeight(_lbl.getObject(), BA.ObjectToCharSequence(_lbl.getText()));
    }

    /**
     * Creates fresh, uninitialized wrappers for this instance. LoadLayout and the Initialize calls
     * in _activity_create then bind or initialize them.
     */
    public static String _globals() throws Exception {
        mostCurrent._listfile_video = new List();
        mostCurrent._recycler_video = new Amir_RecyclerView();
        mostCurrent._filemanager = new filemanager();
        mostCurrent._notificationdialog = new hopthoaithongbao();
        mostCurrent._interstitialad = new IronSourceAdsWrapper.IronSourceAdsInter();
        mostCurrent._banneradd = new IronSourceAdsWrapper();
        mostCurrent._exitbanneradd = new IronSourceAdsWrapper();
        _xui = new B4XViewWrapper.XUI();
        mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
        mostCurrent._actionbar = new ACActionBar();
        mostCurrent._tabstrip1 = new TabStripViewPager();
        mostCurrent._quitdialog = new b4xdialog();
        mostCurrent._billingclient = new BillingClientWrapper();
        mostCurrent._pnl_exitlayout = new PanelWrapper();
        mostCurrent._cmd_cancel = new ButtonWrapper();
        mostCurrent._cmd_exitapp = new ButtonWrapper();
        mostCurrent._btnselectpdf = new ButtonWrapper();
        mostCurrent._btnconvert = new ButtonWrapper();
        mostCurrent._mainprogress = new anotherprogressbar();
        mostCurrent._lblinfoconvert = new LabelWrapper();
        mostCurrent._pnl_listfile_video = new PanelWrapper();
        return "";
    }

    /**
     * Acknowledges a purchase if needed and sets the VIP marker. Callers do not wait for it.
     */
    public static void _handleadspurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception {
        ResumableSub_HandleAdsPurchase rsub = new ResumableSub_HandleAdsPurchase(null, _p);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
        public ResumableSub_HandleAdsPurchase(main parent, BillingClientWrapper.PurchaseWrapper _p) {
            this.parent = parent;
            this._p = _p;
        }

        main parent;
        BillingClientWrapper.PurchaseWrapper _p;
        BillingClientWrapper.BillingResultWrapper _result = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // 1 is the purchased state
                        if (_p.getPurchaseState() != 1) {
                            // Any state other than purchased stops here with no change to the VIP
                            // marker.
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 10;
                        // Only unacknowledged purchases are sent to AcknowledgePurchase.
                        // Acknowledged ones go straight to case 10.
                        if (!_p.getIsAcknowledged()) {
                            this.state = 9;
                        }
                        break;
                    case 9:
                        this.state = 10;
                        Common.WaitFor("billing_acknowledgecompleted", processBA, this, mostCurrent._billingclient.AcknowledgePurchase(processBA, _p.getPurchaseToken(), ""));
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 10;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        // The acknowledge result is only logged. Case 10 sets VIP either way.
                        Common.LogImpl("", "Acknowledged: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        break;
                    case 10:
                        this.state = -1;
                        Common.LogImpl("", "AdsRemoved", 0);
                        _setvipstatus(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static void _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {
    }

    /**
     * Only hides the banners; they stay initialized and loaded. Errors are stored as the last
     * exception instead of being thrown.
     */
    public static String _hideads() throws Exception {
        try {
            if (mostCurrent._banneradd.IsInitialized()) {
                mostCurrent._banneradd.setVisible(false);
            }
            if (mostCurrent._exitbanneradd.IsInitialized()) {
                mostCurrent._exitbanneradd.setVisible(false);
            }
        } catch (Exception e11) {
            processBA.setLastException(e11);
        }
        return "";
    }

    /**
     * Called when conversion is done. It deletes the cache file named after bgconverter._filename,
     * resets the controls and shows the PDF Files tab.
     */
    public static String _hoantat_download(String _appfolder) throws Exception {
        try {
            // Any error while deleting is recorded, and the UI reset still runs.
            if (File.Exists(File.getDirInternalCache(), _getfilename(bgconverter._filename))) {
                File.Delete(File.getDirInternalCache(), _getfilename(bgconverter._filename));
            }
        } catch (Exception e6) {
            processBA.setLastException(e6);
        }
        mostCurrent._btnconvert.setVisible(false);
        mostCurrent._btnselectpdf.setVisible(true);
        mostCurrent._lblinfoconvert.setText(BA.ObjectToCharSequence(""));
        mostCurrent._mainprogress._setvisible(false);
        mostCurrent._tabstrip1.ScrollTo(1, true);
        return "";
    }

    /**
     * Only logs. The other three interstitial subs below do the same.
     */
    public static String _iad_adclosed() throws Exception {
        Common.LogImpl("", "Closed", 0);
        return "";
    }

    public static String _iad_adopened() throws Exception {
        Common.LogImpl("", "Opened", 0);
        return "";
    }

    public static String _iad_failedtoreceivead(String _error) throws Exception {
        Common.LogImpl("", "Failed: " + _error, 0);
        return "";
    }

    public static String _iad_receivead() throws Exception {
        Common.LogImpl("", "IAd received. Now wait for the right moment to show the ad.", 0);
        return "";
    }

    /**
     * Handles the file chooser result delivered through the IOnActivityResult proxy. _args[0] is
     * the result code and _args[1] the returned data. Only −1, which is Activity.RESULT_OK, is
     * processed.
     */
    public static Common.ResumableSubWrapper _ion_event(String _methodname, Object[] _args) throws Exception {
        ResumableSub_ion_Event rsub = new ResumableSub_ion_Event(null, _methodname, _args);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_ion_Event extends BA.ResumableSub {
        public ResumableSub_ion_Event(main parent, String _methodname, Object[] _args) {
            this.parent = parent;
            this._methodname = _methodname;
            this._args = _args;
        }

        main parent;
        String _methodname;
        Object[] _args;
        Phone _ph = null;
        IntentWrapper _i = null;
        JavaObject _jo = null;
        List _uris = null;
        JavaObject _clipdata = null;
        int _count = 0;
        int _clipindex = 0;
        JavaObject _item = null;
        int _uriindex = 0;
        boolean _thanhcong = false;
        List _dsfile = null;
        JavaObject _ntt = null;
        String _filethem = "";
        int step11;
        int limit11;
        int step18;
        int limit18;
        BA.IterableList group40;
        int index40;
        int groupLen40;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;
                        case 0:
                            this.state = 1;
                            _ph = new Phone();
                            break;
                        case 1:
                            this.state = 42;
                            // From SDK 29 the document picker returns content URIs. Below that,
                            // the file picker returns plain paths.
                            if (Phone.getSdkVersion() >= 29) {
                                this.state = 3;
                            } else {
                                this.state = 22;
                            }
                            break;
                        case 3:
                            this.state = 4;
                            break;
                        case 4:
                            this.state = 20;
                            if (_args[0].equals(-1)) {
                                this.state = 6;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            _i = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _args[1]);
                            _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _i.getObject());
                            _uris = new List();
                            _uris.Initialize();
                            // ClipData is present when several documents were chosen. Otherwise
                            // case 15 takes the single URI from getData.
                            _clipdata = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.RunMethod("getClipData", (Object[]) Common.Null));
                            break;
                        case 7:
                            this.state = 16;
                            if (_clipdata.IsInitialized()) {
                                this.state = 9;
                            } else {
                                this.state = 15;
                            }
                            break;
                        case 9:
                            this.state = 10;
                            _count = (int) BA.ObjectToNumber(_clipdata.RunMethod("getItemCount", (Object[]) Common.Null));
                            break;
                        case 10:
                            this.state = 13;
                            step11 = 1;
                            // The loop bounds follow an inclusive for-to-step form. For 3 items
                            // the limit is 2 and indexes 0, 1 and 2 are read. For 0 items the
                            // limit is −1 and nothing is read.
                            limit11 = _count - 1;
                            _clipindex = 0;
                            this.state = 43;
                            break;
                        case 43:
                            this.state = 13;
                            if (step11 > 0 && _clipindex <= limit11 || step11 < 0 && _clipindex >= limit11) {
                                this.state = 12;
                            }
                            break;
                        case 12:
                            this.state = 44;
                            _item = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _clipdata.RunMethod("getItemAt", new Object[]{_clipindex}));
                            _uris.Add(_item.RunMethod("getUri", (Object[]) Common.Null));
                            break;
                        case 44:
                            this.state = 43;
                            _clipindex = _clipindex + 0 + step11;
                            break;
                        case 13:
                            this.state = 16;
                            break;
                        case 15:
                            this.state = 16;
                            _uris.Add(_i.GetData());
                            break;
                        case 16:
                            this.state = 19;
                            step18 = 1;
                            limit18 = _uris.getSize() - 1;
                            _uriindex = 0;
                            this.state = 45;
                            break;
                        case 45:
                            this.state = 19;
                            if (step18 > 0 && _uriindex <= limit18 || step18 < 0 && _uriindex >= limit18) {
                                this.state = 18;
                            }
                            break;
                        case 18:
                            this.state = 46;
                            Common.LogImpl("", BA.ObjectToString(_uris.Get(_uriindex)), 0);
                            // URIs are processed one at a time, because each _addtolist must
                            // complete before the next starts. Each one replaces the conversion
                            // source, so the last URI picked is the one left set.
                            Common.WaitFor("complete", processBA, this, _addtolist(BA.ObjectToString(_uris.Get(_uriindex))));
                            this.state = 47;
                            return;
                        case 47:
                            this.state = 46;
                            // The per-URI success flag is stored but does not change the flow.
                            _thanhcong = (Boolean) result[0];
                            break;
                        case 46:
                            this.state = 45;
                            _uriindex = _uriindex + 0 + step18;
                            break;
                        case 19:
                            this.state = 20;
                            Common.LogImpl("", "Da lay xong san sang o day", 0);
                            Common.ProgressDialogHide();
                            break;
                        case 20:
                            this.state = 42;
                            Common.ReturnFromResumableSub(this, Common.Null);
                            return;
                        case 22:
                            this.state = 23;
                            break;
                        case 23:
                            this.state = 41;
                            // The pre-29 branch also acts only on result code −1.
                            if (_args[0].equals(-1)) {
                                this.state = 25;
                            }
                            break;
                        case 25:
                            this.state = 26;
                            Common.LogImpl("", BA.ObjectToString(_args[0]), 0);
                            Common.LogImpl("", BA.ObjectToString(_args[1]), 0);
                            _dsfile = new List();
                            _dsfile.Initialize();
                            _ntt = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[1]);
                            break;
                        case 26:
                            this.state = 31;
                            // catchState 30 means any exception while reading the extra jumps to
                            // case 30, which ends the sub with no file added.
                            this.catchState = 30;
                            this.state = 28;
                            break;
                        case 28:
                            this.state = 31;
                            this.catchState = 30;
                            // Reads the returned intent's "paths" string list extra as the list of
                            // picked file paths.
                            _dsfile = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _ntt.RunMethod("getStringArrayListExtra", new Object[]{"paths"}));
                            break;
                        case 30:
                            this.state = 31;
                            this.catchState = 0;
                            Common.ReturnFromResumableSub(this, Common.Null);
                            return;
                        case 31:
                            this.state = 40;
                            this.catchState = 0;
                            // Each path goes to _addto_filelists_classic, so the last path ends up
                            // as the conversion source. An uninitialized list adds nothing.
                            if (_dsfile.IsInitialized()) {
                                this.state = 33;
                            } else {
                                this.state = 39;
                            }
                            break;
                        case 33:
                            this.state = 34;
                            break;
                        case 34:
                            this.state = 37;
                            group40 = _dsfile;
                            index40 = 0;
                            groupLen40 = group40.getSize();
                            this.state = 48;
                            break;
                        case 48:
                            this.state = 37;
                            if (index40 < groupLen40) {
                                this.state = 36;
                                _filethem = BA.ObjectToString(group40.Get(index40));
                            }
                            break;
                        case 36:
                            this.state = 49;
                            _addto_filelists_classic(_filethem);
                            break;
                        case 49:
                            this.state = 48;
                            index40++;
                            break;
                        case 37:
                            this.state = 40;
                            break;
                        case 39:
                            this.state = 40;
                            break;
                        case 40:
                            this.state = 41;
                            Common.ReturnFromResumableSub(this, Common.Null);
                            return;
                        case 41:
                            this.state = 42;
                            break;
                        case 42:
                            this.state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0, outside any try region, the exception propagates. Inside
                    // a region it is recorded as the last exception and the machine jumps to the
                    // catch case.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Tapping a card's overlay opens the file. The true flag selects open, and _lblshare_click
     * passes false to share.
     */
    public static String _itemaction_click() throws Exception {
        PanelWrapper _sender = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) Common.Sender(mostCurrent.activityBA));
        // The tag is the _filenamedate that _binditemview stored, and its fm field is the file
        // name.
        filemanager._filenamedate _filedate = (filemanager._filenamedate) _sender.getTag();
        mostCurrent._filemanager.openOrShareFile(true, _filedate.fm);
        return "";
    }

    /**
     * Only a successful job named loadconfig is parsed. Failures and other jobs are ignored.
     */
    public static String _jobdone(httpjob _job) throws Exception {
        if (_job._success && _job._jobname.equals("loadconfig")) {
            _processconfig(_job._getstring());
        }
        return "";
    }

    /**
     * Shows a network error and restores the pick state: Convert is hidden, Select is shown, and
     * the label and progress bar are cleared.
     */
    public static String _khoiphuc_baoloi() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("Network is error, Please check your Internet and try again!!"), true);
        mostCurrent._btnconvert.setVisible(false);
        mostCurrent._btnselectpdf.setVisible(true);
        mostCurrent._lblinfoconvert.setText(BA.ObjectToCharSequence(""));
        mostCurrent._mainprogress._setvisible(false);
        return "";
    }

    public static String _init_billing() throws Exception {
        // The prefix billing makes the client's events arrive as billing_connected,
        // billing_purchasesupdated and so on.
        mostCurrent._billingclient.Initialize(processBA, "billing");
        _restorepurchases();
        return "";
    }

    public static String _lbl_settings_click() throws Exception {
        _showinterstitial();
        Common.StartActivity(processBA, activity_settings.getObject());
        _overridetransition("zoom_enter", "zoom_exit");
        return "";
    }

    /**
     * Reads the tapped file's name from the delete label's tag and opens the delete dialog in
     * hopthoaithongbao for that name.
     */
    public static void _lbldelete_click() throws Exception {
        ResumableSub_lbldelete_click rsub = new ResumableSub_lbldelete_click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_lbldelete_click extends BA.ResumableSub {
        public ResumableSub_lbldelete_click(main parent) {
            this.parent = parent;
        }

        main parent;
        LabelWrapper _lblrename = null;
        String _filename = "";
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // The sender is the tapped label, whose tag was set in _binditemview.
                        _lblrename = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(mostCurrent.activityBA));
                        _filename = ((filemanager._filenamedate) _lblrename.getTag()).fm;
                        mostCurrent._notificationdialog._dialog_xoafile(_filename);
                        return;
                    case 1:
                        this.state = 4;
                        if (_result == -1) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = -1;
                        break;
                    case 5:
                        this.state = 1;
                        _result = (Integer) result[0];
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Has no body. msgbox_result events are taken by the WaitFor calls in ResumableSub_XulyConfig.
     */
    public static void _msgbox_result(int _result) throws Exception {
    }

    public static String _lblleft_removeads_click() throws Exception {
        Common.StartActivity(processBA, activity_removeads.getObject());
        _overridetransition("zoom_enter", "zoom_exit");
        return "";
    }

    /**
     * Opens the rename dialog for the file named in the label's tag.
     */
    public static String _lblrename_click() throws Exception {
        LabelWrapper _sender = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(mostCurrent.activityBA));
        mostCurrent._notificationdialog._dialog_rename(((filemanager._filenamedate) _sender.getTag()).fm);
        return "";
    }

    public static String _lblshare_click() throws Exception {
        LabelWrapper _sender = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(mostCurrent.activityBA));
        Common.LogImpl("", BA.ObjectToString(_sender.getTag()), 0);
        mostCurrent._filemanager.openOrShareFile(false, ((filemanager._filenamedate) _sender.getTag()).fm);
        return "";
    }

    /**
     * Requests the app config from the server. For example, for package com.example.app at version
     * code 12 the URL ends with /android/config.php?app=com.example.app&version=12. The answer
     * comes back through _jobdone.
     */
    public static String _fetchconfig() throws Exception {
        httpjob _job = new httpjob();
        _job._initialize(processBA, "loadconfig", getObject());
        String _packagename = B4AApplication.getPackageName();
        _job._download(starter._serverurl + "/android/config.php?app=" + _packagename + "&version="
                + BA.NumberToString(B4AApplication.getVersionCode()));
        return "";
    }

    /**
     * Loads the image at _filepath into _img through glideclass.
     */
    public static String _loadimageinto(ImageViewWrapper _img, String _filepath) throws Exception {
        glideclass _glide = new glideclass();
        _glide._initialize(processBA, _filepath, _img);
        return "";
    }

    /**
     * Raised by the icon-only menu item added in _activity_create. It opens the remove-ads screen
     * with the zoom transition.
     */
    public static String _menu1_click() throws Exception {
        Common.StartActivity(processBA, activity_removeads.getObject());
        _overridetransition("zoom_enter", "zoom_exit");
        return "";
    }

    /**
     * Logs in green with the error code inserted through the smart string formatter.
     */
    public static String _openad_failedtoreceivead(String _errorcode) throws Exception {
        String _message = "OpenAd_FailedToReceiveAd ErrorCode=" + Common.SmartStringFormatter("", _errorcode);
        Common.LogImpl("", _message, Colors.Green);
        return "";
    }

    public static String _openad_receivead() throws Exception {
        Common.LogImpl("", "OpenAd_ReceiveAd", Colors.Green);
        return "";
    }

    /**
     * Runs each module's _process_globals once per process, in a fixed order. Any checked
     * exception is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                _process_globals();
                activity_policy._process_globals();
                activity_removeads._process_globals();
                activity_settings._process_globals();
                bgconverter._process_globals();
                mdlcolor._process_globals();
                starter._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // XOR-decodes an obfuscated string with the package name, version name, version code and a seed-derived key.
    public static String decryptString(byte[] data, int seed) throws Exception {
        // The work happens in the anonymous Runnable's instance initializer, which runs as it is
        // constructed. run() is empty and is not called.
        new Runnable() {
            {
                // Integer division, so odd seeds round down. For example, seed 10 gives 5 +
                // 840465.
                int key = seed / 2 + 840465;
                // The package name, version name and version code are read once and cached in
                // decodeKeys.
                if (main.decodeKeys == null) {
                    main.decodeKeys = new byte[4][];
                    main.decodeKeys[0] = BA.packageName.getBytes("UTF8");
                    main.decodeKeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                            .getBytes("UTF8");
                    if (main.decodeKeys[1].length == 0) {
                        main.decodeKeys[1] = "".getBytes("UTF8");
                    }
                    // Only the low 8 bits of versionCode are kept, as a one-byte key.
                    main.decodeKeys[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                            .getPackageInfo(BA.packageName, 0).versionCode};
                }
                // The seed-derived int is stored big-endian as four bytes.
                main.decodeKeys[3] = new byte[]{(byte) (key >>> 24), (byte) (key >>> 16), (byte) (key >>> 8), (byte) key};
                // data is XORed in place with each of the four keys in turn, each key repeating
                // over the data's length. The caller's array is therefore changed.
                for (int k = 0; k < 4; k++) {
                    int j = 0;
                    try {
                        for (; j < data.length; j++) {
                            data[j] ^= main.decodeKeys[k][j % main.decodeKeys[k].length];
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void run() {}
        };
        // The XORed bytes are read back as UTF-8.
        return new String(data, "UTF8");
    }

    /**
     * Sets the process-wide strings and helper objects once per process, called from
     * initializeProcessGlobals.
     */
    public static String _process_globals() throws Exception {
        // Each of the three strings comes from decryptString with its own fixed seed.
        _idironscource_app = decryptString(new byte[]{}, 178429);
        _ads_sdk_id = decryptString(new byte[]{}, 476214);
        _folder_app_name = decryptString(new byte[]{}, 369875);
        _xui = new B4XViewWrapper.XUI();
        _runtimepermissions = new RuntimePermissions();
        _contentchooser = new Phone.ContentChooser();
        // A plain Object placeholder until _startfilechooser replaces it with the proxy.
        _activityresultevent = new Object();
        return "";
    }

    /**
     * Asks for storage permission through HiPermission with the given style type. All four
     * callbacks are empty, so the outcome is not acted on.
     */
    public void per(int type) {
        java.util.List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE", "Storage", type));
        HiPermission.create(this).permissions(permissions)
                .msg("To protect the peace of the world, open these permissions! You and I together save the world!")
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    /**
     * Shows the rating dialog with threshold 3 and session 3. Submitted feedback is discarded by
     * the empty listener.
     */
    public void openrate() {
        new RatingDialog.Builder(this).threshold(3.0F).session(3)
                .title("Thank you for your using our app. If you like our app can you rate 5 stars to help us?")
                .positiveButtonText("Not Now").negativeButtonText("Never").formTitle("Submit Feedback")
                .formHint("Tell us where we can improve").formSubmitText("Submit").formCancelText("Cancel")
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                    }
                }).build().show();
    }

    /**
     * Builds an OPEN_DOCUMENT intent for .doc and .docx MIME types, with multiple selection
     * allowed.
     */
    public Intent openmultifiles() {
        String[] mimeTypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"};
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setType(mimeTypes.length == 1 ? mimeTypes[0] : "*/*");
            if (mimeTypes.length > 0) {
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
            }
        } else {
            String mimeTypesStr = "";
            for (int i = 0; i < mimeTypes.length; i++) {
                mimeTypesStr = mimeTypesStr + mimeTypes[i] + "|";
            }
            // Below API 19 the types are joined with "|" and the trailing bar is removed. For
            // example, "a|b|" becomes "a|b".
            intent.setType(mimeTypesStr.substring(0, mimeTypesStr.length() - 1));
        }
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        intent.addCategory("android.intent.category.OPENABLE");
        return intent;
    }

    /**
     * Builds the file picker's intent in single-selection mode with request code 123, the .doc
     * filter and the size options set by withIsGreater(true) and withFileSize(1L).
     */
    public Intent openfile() {
        return new LFilePicker().withActivity(this).withIconStyle(Constant.ICON_STYLE_YELLOW).withTitle("Open Word Files").withMutilyMode(false)
                .withFileFilter(new String[]{".doc", ""}).withRequestCode(123).withIsGreater(true).withFileSize(1L)
                .start();
    }

    /**
     * Applies enter and exit animations to the current activity switch by looking up anim resource
     * ids by name.
     */
    public static String _overridetransition(String _enteranimation, String _exitanimation) throws Exception {
        Reflection _reflection = new Reflection();
        String _packagename = BA.ObjectToString(_reflection.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        // Ids are read from the app's R.anim class as static fields. For example, "zoom_enter"
        // gives R.anim.zoom_enter.
        int _enterid = (int) BA.ObjectToNumber(_reflection.GetStaticField(_packagename + ".R$anim", _enteranimation));
        int _exitid = (int) BA.ObjectToNumber(_reflection.GetStaticField(_packagename + ".R$anim", _exitanimation));
        _reflection.Target = _reflection.GetActivity(processBA);
        // This must follow the StartActivity call, because Android applies a pending transition to
        // the activity switch that has just been started.
        _reflection.RunMethod4("overridePendingTransition", new Object[]{_enterid, _exitid},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    /**
     * Builds and shows the quit bottom sheet. The caller slides it in after this returns.
     */
    public static void _showexitdialog() throws Exception {
        ResumableSub_ShowDialogExit rsub = new ResumableSub_ShowDialogExit(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_ShowDialogExit extends BA.ResumableSub {
        public ResumableSub_ShowDialogExit(main parent) {
            this.parent = parent;
        }

        main parent;
        B4XViewWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _p = B4XViewWrapper.XUI.CreatePanel(processBA, "");
                        // The panel is 360 dip tall, full width and pinned to the bottom. For
                        // example, on a 2160 px screen at density 3 its top is 2160 − 1080 = 1080.
                        _p.SetLayoutAnimated(0, Common.DipToCurrent(0), Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(360), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(360));
                        _p.setColor(Colors.Transparent);
                        _p.LoadLayout("quit_ask_xml", mostCurrent.activityBA);
                        break;
                    case 1:
                        this.state = 8;
                        // Non-VIP users have the bottom banner destroyed, and a new exit banner 50
                        // dip high is placed 10 dip from the panel's top.
                        if (!mdlcolor._isvipuser(mostCurrent.activityBA)) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 7;
                        if (mostCurrent._banneradd.IsInitialized()) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        mostCurrent._banneradd.RemoveView();
                        mostCurrent._banneradd.DestroyBanner();
                        break;
                    case 7:
                        this.state = 8;
                        mostCurrent._exitbanneradd.InitializeBanner("IronSourceAdsExit", IronSourceAdsWrapper.AD_BANNER);
                        mostCurrent._exitbanneradd.LoadBanner();
                        _p.AddView(mostCurrent._exitbanneradd.getObject(), 0, Common.DipToCurrent(10), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
                        break;
                    case 8:
                        this.state = 9;
                        // Zero start and end margins make the sheet span the full width, with 15
                        // dip corners.
                        mostCurrent._quitdialog._marginstart = 0;
                        mostCurrent._quitdialog._marginend = 0;
                        mostCurrent._quitdialog._cornerradius = Common.DipToCurrent(15);
                        _rs = mostCurrent._quitdialog._showdialog(_p, "", "", "");
                        Common.WaitFor("complete", processBA, this, _rs);
                        this.state = 13;
                        return;
                    case 13:
                        this.state = 9;
                        _result = (Integer) result[0];
                        break;
                    case 9:
                        this.state = 12;
                        // A positive result (−1) needs no action here. Leaving goes through
                        // _cmd_exitapp_click, and Cancel goes through _cmd_cancel_click, which
                        // closes with −3.
                        if (_result == -1) {
                            this.state = 11;
                        }
                        break;
                    case 11:
                        this.state = 12;
                        break;
                    case 12:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Non-VIP users see the interstitial if one is ready. Otherwise a load is started so a later
     * call can show it.
     */
    public static String _showinterstitial() throws Exception {
        if (!mdlcolor._isvipuser(mostCurrent.activityBA)) {
            if (IronSourceAdsWrapper.IronSourceAdsInter.IsReady()) {
                IronSourceAdsWrapper.IronSourceAdsInter.ShowAd();
            } else {
                Common.LogImpl("", "Ad not ready.", 0);
                IronSourceAdsWrapper.IronSourceAdsInter.LoadAd();
            }
        }
        return "";
    }

    /**
     * Starts the chooser through processBA with a proxy that raises ion events, so the result
     * arrives in _ion_event.
     */
    public static String _startfilechooser(IntentWrapper _intent) throws Exception {
        JavaObject _jo = _getprocessba();
        // The proxy implements IOnActivityResult with event prefix ion and is kept in a static
        // field while the chooser is open.
        _activityresultevent = _jo.CreateEvent(processBA, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        _jo.RunMethod("startActivityForResult", new Object[]{_activityresultevent, _intent.getObject()});
        return "";
    }

    /**
     * Selecting page 1 (PDF Files) reloads the list with a rebuild and a scroll to that tab. Page
     * 0 only logs.
     */
    public static void _tabstrip1_pageselected(int _position) throws Exception {
        ResumableSub_TabStrip1_PageSelected rsub = new ResumableSub_TabStrip1_PageSelected(null, _position);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_TabStrip1_PageSelected extends BA.ResumableSub {
        public ResumableSub_TabStrip1_PageSelected(main parent, int _position) {
            this.parent = parent;
            this._position = _position;
        }

        main parent;
        int _position;
        List _listfileve = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("", "Doc file o day nhe", 0);
                        break;
                    case 1:
                        this.state = 4;
                        if (_position == 1) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.WaitFor("complete", processBA, this, _docdanhsachfile(true, true));
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 4;
                        _listfileve = (List) result[0];
                        break;
                    case 4:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static String _tabstripads_pageselected(int _position) throws Exception {
        return "";
    }

    /**
     * Shows conversion progress. _phantram is a fraction from 0 to 1 and _mode is a label word.
     */
    public static void _update_process(double _phantram, String _mode) throws Exception {
        ResumableSub_update_process rsub = new ResumableSub_update_process(null, _phantram, _mode);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_update_process extends BA.ResumableSub {
        public ResumableSub_update_process(main parent, double _phantram, String _mode) {
            this.parent = parent;
            this._phantram = _phantram;
            this._mode = _mode;
        }

        main parent;
        double _phantram;
        String _mode;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        mostCurrent._mainprogress._setvisible(true);
                        // The fraction is scaled to a whole percent. For example, 0.425 becomes
                        // 42.
                        mostCurrent._mainprogress._updateprogress((int) (_phantram * 100.0));
                        // The label shows the mode in upper case with the bar's progress. For
                        // example, mode "upload" at 42 gives "UPLOAD....42%".
                        mostCurrent._lblinfoconvert.setText(BA.ObjectToCharSequence(_mode.toUpperCase() + "...." + BA.NumberToString(mostCurrent._mainprogress._getprogress()) + "%"));
                        // DoEvents and Sleep(0) let the bar and label repaint before the next
                        // update arrives.
                        Common.DoEvents();
                        Common.Sleep(mostCurrent.activityBA, this, 0);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The single place that sets the conversion source. It stores the directory and name in
     * bgconverter's static fields and reveals the Convert button.
     */
    public static String _setconvertinfo(String _thepath, String _thefilename) throws Exception {
        bgconverter._filepath = _thepath;
        bgconverter._filename = _thefilename;
        mostCurrent._btnconvert.setVisible(true);
        mostCurrent._lblinfoconvert.setText(BA.ObjectToCharSequence("Ready to convert : " + _thefilename));
        return "";
    }

    /**
     * The item count is the size of _listfile_video, so the list must be filled before the adapter
     * is notified.
     */
    public static int _recycler_video_getitemcount() throws Exception {
        return mostCurrent._listfile_video.getSize();
    }

    public static String _recycler_video_onbindviewholder(PanelWrapper _parent, int _position) throws Exception {
        // The layout type and list type 2 (PDF icon) are passed on to _binditemview.
        int _layouttype = mostCurrent._recycler_video.getLayoutType();
        _binditemview(_parent, (filemanager._filenamedate) mostCurrent._listfile_video.Get(_position), _position, _layouttype, 2);
        return "";
    }

    /**
     * Every cell gets the same skeleton, whatever the view type.
     */
    public static String _recycler_video_oncreateviewholder(PanelWrapper _parent, int _viewtype) throws Exception {
        _buildfileitemlayout(_parent);
        return "";
    }

    // Fills a card built by _buildfileitemlayout and lays it out for the recycler layout type.
    public static String _binditemview(PanelWrapper _holderpanel, filemanager._filenamedate _item, int _position, int _layouttype, int _listtype) throws Exception {
        // Children are fetched by index, which depends on the order in _buildfileitemlayout.
        PanelWrapper _card = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _holderpanel.GetView(0).getObject());
        ImageViewWrapper _img = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _card.GetView(0).getObject());
        LabelWrapper _title = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _card.GetView(1).getObject());
        LabelWrapper _desc = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _card.GetView(2).getObject());
        LabelWrapper _lblrename = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _card.GetView(3).getObject());
        LabelWrapper _lblshare = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _card.GetView(4).getObject());
        LabelWrapper _lbldelete = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _card.GetView(5).getObject());
        PanelWrapper _itemaction = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _card.GetView(6).getObject());
        _title.setText(BA.ObjectToCharSequence(_item.fm));
        // ts is a tick value formatted with the current DateTime time and date formats, for
        // example "10:15 - 03/04".
        String _time = DateTime.Time(_item.ts);
        _desc.setText(BA.ObjectToCharSequence(_time + " - " + DateTime.Date(_item.ts)));
        // Type 1 sizes the labels to their text and grows the card when needed. Types 2 and 3 use
        // the stacked layout below, type 4 uses a full-page card, and any other type keeps the
        // skeleton's layout.
        if (_layouttype == 1) {
            _title.setHeight((int) _gettextheight(_title));
            _desc.setHeight((int) _gettextheight(_desc));
            _desc.setTop(_title.getTop() + _title.getHeight() + Common.DipToCurrent(4));
            // The card grows only when the description passes 112 dip. For example, at density 1,
            // title top 8 + height 40 + gap 4 + description 80 = 132 > 112, so the card becomes
            // 140.
            if (_desc.getTop() + _desc.getHeight() > Common.DipToCurrent(112)) {
                _card.setHeight(_desc.getTop() + _desc.getHeight() + Common.DipToCurrent(8));
            }
        } else if (_layouttype != 2 && _layouttype != 3) {
            // The card fills the holder, and its height is set to the screen height minus 80 dip.
            if (_layouttype == 4) {
                _card.SetLayout(Common.DipToCurrent(12), Common.DipToCurrent(12),
                        _holderpanel.getWidth() - Common.DipToCurrent(24), _holderpanel.getHeight() - Common.DipToCurrent(12));
                _img.SetLayout(Common.DipToCurrent(8), Common.DipToCurrent(8),
                        _card.getWidth() - Common.DipToCurrent(16), _card.getWidth() - Common.DipToCurrent(16));
                _title.SetLayout(Common.DipToCurrent(12), _img.getTop() + _img.getHeight() + Common.DipToCurrent(4),
                        _card.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(32));
                _title.setHeight((int) _gettextheight(_title));
                _desc.SetLayout(_title.getLeft(), _title.getTop() + _title.getHeight() + Common.DipToCurrent(4), _title.getWidth(),
                        _img.getWidth() + Common.DipToCurrent(76) - _title.getTop() - _title.getHeight());
                _desc.setHeight((int) _gettextheight(_desc));
                _card.setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(56) - Common.DipToCurrent(24));
            }
        } else {
            // The image is square, as wide as the card minus 16 dip, with the title stacked under
            // it.
            _img.SetLayout(Common.DipToCurrent(8), Common.DipToCurrent(8),
                    _card.getWidth() - Common.DipToCurrent(16), _card.getWidth() - Common.DipToCurrent(16));
            _title.SetLayout(Common.DipToCurrent(12), _img.getTop() + _img.getHeight() + Common.DipToCurrent(4),
                    _card.getWidth() - Common.DipToCurrent(24), Common.DipToCurrent(32));
            _title.setHeight((int) _gettextheight(_title));
            // The description height is the image width plus 76 dip minus the title's bottom,
            // which places its bottom at image width + 76 dip.
            _desc.SetLayout(_title.getLeft(), _title.getTop() + _title.getHeight() + Common.DipToCurrent(4), _title.getWidth(),
                    _img.getWidth() + Common.DipToCurrent(76) - _title.getTop() - _title.getHeight());
            if (_layouttype == 3) {
                _desc.setHeight((int) _gettextheight(_desc));
            }
            // The card is first sized to end 8 dip under the description. The description is then
            // measured to fit its text.
            _card.setHeight(_desc.getTop() + _desc.getHeight() + Common.DipToCurrent(8));
            _desc.setHeight((int) _gettextheight(_desc));
            // The three icons form a row directly under the description, in 40 dip slots from the
            // right edge.
            _lblrename.SetLayout(_card.getWidth() - Common.DipToCurrent(120), _desc.getTop() + _desc.getHeight(),
                    Common.DipToCurrent(40), Common.DipToCurrent(40));
            _lblshare.SetLayout(_card.getWidth() - Common.DipToCurrent(80), _desc.getTop() + _desc.getHeight(),
                    Common.DipToCurrent(40), Common.DipToCurrent(40));
            _lbldelete.SetLayout(_card.getWidth() - Common.DipToCurrent(40), _desc.getTop() + _desc.getHeight(),
                    Common.DipToCurrent(40), Common.DipToCurrent(40));
            // The card's final height ends at the bottom of the icon row.
            _card.setHeight(_lbldelete.getTop() + _lbldelete.getHeight());
        }
        // List type 2 shows the asset PDF icon. Type 3 hides share and loads the file itself as
        // the image. Any other type also hides delete.
        if (_listtype == 2) {
            _loadimageinto(_img, File.Combine(File.getDirAssets(), "pdficon.png"));
        } else if (_listtype == 3) {
            _lblshare.setVisible(false);
            _loadimageinto(_img, _item.fm);
        } else {
            _lblshare.setVisible(false);
            _lbldelete.setVisible(false);
            _loadimageinto(_img, _item.fm);
        }
        // Every clickable child carries the same _filenamedate, so each click handler reads fm
        // from its own tag.
        _lbldelete.setTag(_item);
        _lblshare.setTag(_item);
        _lblrename.setTag(_item);
        _itemaction.setTag(_item);
        // The overlay ends where the description starts, so taps on the lower part reach the
        // icons.
        _itemaction.setHeight(_desc.getTop());
        // The holder is sized to the card's bottom plus a 6 dip gap.
        _holderpanel.setHeight(_card.getTop() + _card.getHeight() + Common.DipToCurrent(6));
        return "";
    }

    /**
     * Renames a file inside starter._appfolder, then reloads and refreshes the list.
     */
    public static void _renamefilefix_here(String _tenfilecu, String _tenfilemoi) throws Exception {
        ResumableSub_RenameFileFix_HERE rsub = new ResumableSub_RenameFileFix_HERE(null, _tenfilecu, _tenfilemoi);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_RenameFileFix_HERE extends BA.ResumableSub {
        public ResumableSub_RenameFileFix_HERE(main parent, String _tenfilecu, String _tenfilemoi) {
            this.parent = parent;
            this._tenfilecu = _tenfilecu;
            this._tenfilemoi = _tenfilemoi;
        }

        main parent;
        String _tenfilecu;
        String _tenfilemoi;
        List _listfileve = null;
        Phone _ph = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            this.state = 10;
                            // A rename is tried only when the new name differs from the old one
                            // and its base name, as returned by mdlcolor, is not blank after
                            // trimming. Otherwise the sub only hides the keyboard.
                            if (!_tenfilemoi.equals(_tenfilecu) && mdlcolor._getbasename(processBA, _tenfilemoi).trim().length() > 0) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            this.state = 4;
                            break;
                        case 4:
                            this.state = 9;
                            this.catchState = 8;
                            this.state = 6;
                            break;
                        case 6:
                            this.state = 9;
                            this.catchState = 8;
                            // The boolean result is not checked, and the list reload runs either
                            // way.
                            _renamefile(starter._appfolder, _tenfilecu, starter._appfolder, _tenfilemoi);
                            // Sleep(0) yields once before the list is reloaded.
                            Common.Sleep(mostCurrent.activityBA, this, 0);
                            this.state = 11;
                            return;
                        case 11:
                            this.state = 9;
                            // The reload reuses the existing recycler with no rebuild and no tab
                            // switch, then the adapter is notified.
                            Common.WaitFor("complete", processBA, this, _docdanhsachfile(false, false));
                            this.state = 12;
                            return;
                        case 12:
                            this.state = 9;
                            _listfileve = (List) result[0];
                            mostCurrent._recycler_video.getAdapter2().NotifyDataSetChanged();
                            break;
                        case 8:
                            this.state = 9;
                            this.catchState = 0;
                            // Errors from the rename or reload are logged and the sub continues to
                            // case 9.
                            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            break;
                        case 9:
                            this.state = 10;
                            this.catchState = 0;
                            break;
                        case 10:
                            this.state = -1;
                            // The keyboard is hidden on every path, including skipped and failed
                            // renames.
                            _ph = new Phone();
                            Phone.HideKeyboard(mostCurrent._activity);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Returns false when any argument is null or when both combined paths are equal. Otherwise the
     * result of java.io.File.renameTo, called through Reflection, is returned.
     */
    public static boolean _renamefile(String _olddir, String _oldname, String _newdir, String _newname) throws Exception {
        boolean _renamed = false;
        Reflection _reflection = new Reflection();
        if (_oldname != null && _newname != null && _olddir != null && _newdir != null) {
            String _newpath = File.Combine(_newdir, _newname);
            String _oldpath = File.Combine(_olddir, _oldname);
            if (Common.Not(_newpath.equals(_oldpath))) {
                Object _target = _reflection.CreateObject2("java.io.File", new Object[]{_newpath}, new String[]{"java.lang.String"});
                _reflection.Target = _reflection.CreateObject2("java.io.File", new Object[]{_oldpath}, new String[]{"java.lang.String"});
                _renamed = BA.ObjectToBoolean(_reflection.RunMethod4("renameTo", new Object[]{_target}, new String[]{"java.io.File"}));
            }
        }
        return _renamed;
    }

    /**
     * Connects, queries subscription purchases and consumes those matching _ads_sdk_id.
     */
    public static void _resetads() throws Exception {
        ResumableSub_ResetAds rsub = new ResumableSub_ResetAds(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_ResetAds extends BA.ResumableSub {
        public ResumableSub_ResetAds(main parent) {
            this.parent = parent;
        }

        main parent;
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.WaitFor("billing_connected", processBA, this, mostCurrent._billingclient.ConnectIfNeeded(processBA));
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        break;
                    case 1:
                        this.state = 8;
                        if (_result.getIsSuccess()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        Common.WaitFor("billing_purchasesquerycompleted", processBA, this, mostCurrent._billingclient.QueryPurchases(processBA, "subs"));
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        break;
                    case 4:
                        this.state = 7;
                        if (_result.getIsSuccess()) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        // Consuming runs as its own sub and is not awaited. This sub ends right
                        // after starting it.
                        _consumeadsproduct(_purchases);
                        break;
                    case 7:
                        this.state = 8;
                        break;
                    case 8:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static void _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _purchases) throws Exception {
    }

    /**
     * Restores VIP state from existing subscription purchases when the app starts.
     */
    public static void _restorepurchases() throws Exception {
        ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
        public ResumableSub_RestorePurchases(main parent) {
            this.parent = parent;
        }

        main parent;
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        BillingClientWrapper.PurchaseWrapper _p = null;
        BA.IterableList group6;
        int index6;
        int groupLen6;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.WaitFor("billing_connected", processBA, this, mostCurrent._billingclient.ConnectIfNeeded(processBA));
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        break;
                    case 1:
                        this.state = 16;
                        if (_result.getIsSuccess()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // Queries the "subs" purchases and logs whether the query succeeded.
                        Common.WaitFor("billing_purchasesquerycompleted", processBA, this, mostCurrent._billingclient.QueryPurchases(processBA, "subs"));
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        Common.LogImpl("", "Query completed: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        break;
                    case 4:
                        this.state = 15;
                        if (_result.getIsSuccess()) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 14;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group6 = _purchases;
                        index6 = 0;
                        groupLen6 = group6.getSize();
                        this.state = 19;
                        break;
                    case 19:
                        this.state = 14;
                        if (index6 < groupLen6) {
                            this.state = 9;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(), (Purchase) group6.Get(index6));
                        }
                        break;
                    case 9:
                        this.state = 10;
                        break;
                    case 10:
                        this.state = 13;
                        // Purchases are matched by SKU against _ads_sdk_id.
                        if (_p.getSku().equals(_ads_sdk_id)) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        // The first match is handed to _handleadspurchase and the sub stops, so
                        // _setvipstatus(false) does not run for it.
                        _handleadspurchase(_p);
                        return;
                    case 13:
                        this.state = 20;
                        break;
                    case 20:
                        this.state = 19;
                        index6++;
                        break;
                    case 14:
                        this.state = 15;
                        break;
                    case 15:
                        this.state = 16;
                        // Reached when the query fails or no purchase matches, and the VIP marker
                        // is removed. A failed connection ends at case 16 and leaves the marker
                        // unchanged.
                        _setvipstatus(false);
                        break;
                    case 16:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Requests storage permission and opens the file chooser that suits the SDK version.
     */
    public static void _selectfiles() throws Exception {
        ResumableSub_SelectFiles rsub = new ResumableSub_SelectFiles(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_SelectFiles extends BA.ResumableSub {
        public ResumableSub_SelectFiles(main parent) {
            this.parent = parent;
        }

        main parent;
        Phone _ph = null;
        String _permission = "";
        boolean _result = false;
        JavaObject _nt = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _ph = new Phone();
                        break;
                    case 1:
                        this.state = 14;
                        // Both branches request WRITE_EXTERNAL_STORAGE and wait for
                        // activity_permissionresult, and they differ only in the chooser opened
                        // afterwards.
                        if (Phone.getSdkVersion() >= 29) {
                            this.state = 3;
                        } else {
                            this.state = 9;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        _runtimepermissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 4;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;
                    case 4:
                        this.state = 7;
                        // When permission is denied, a toast is shown and the activity finishes.
                        if (!_result) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission!"), true);
                        mostCurrent._activity.Finish();
                        return;
                    case 7:
                        this.state = 14;
                        _nt = new JavaObject();
                        _nt.InitializeContext(processBA);
                        // SDK 29 and later use the multi-select document picker built by
                        // openmultifiles on this activity.
                        _startfilechooser((IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) _nt.RunMethod("openmultifiles", (Object[]) Common.Null)));
                        break;
                    case 9:
                        this.state = 10;
                        _runtimepermissions.CheckAndRequest(processBA, "android.permission.WRITE_EXTERNAL_STORAGE");
                        Common.WaitFor("activity_permissionresult", processBA, this, null);
                        this.state = 16;
                        return;
                    case 16:
                        this.state = 10;
                        _permission = (String) result[0];
                        _result = (Boolean) result[1];
                        break;
                    case 10:
                        this.state = 13;
                        if (!_result) {
                            this.state = 12;
                        }
                        break;
                    case 12:
                        this.state = 13;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission!"), true);
                        mostCurrent._activity.Finish();
                        return;
                    case 13:
                        this.state = 14;
                        // Older versions first create the app folder under the external storage
                        // root, then use the single-file picker.
                        File.MakeDir(File.getDirRootExternal(), _folder_app_name);
                        _openfilechooser();
                        break;
                    case 14:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static void _activity_permissionresult(String _permission, boolean _result) throws Exception {
    }

    /**
     * Records VIP state as a marker file in internal storage. true writes vip.txt and hides any
     * initialized banners, and false deletes the file.
     */
    public static String _setvipstatus(boolean _shouldbevip) throws Exception {
        if (_shouldbevip) {
            File.WriteString(File.getDirInternal(), "vip.txt", "already");
            try {
                if (mostCurrent._banneradd.IsInitialized()) {
                    mostCurrent._banneradd.setVisible(false);
                }
                if (mostCurrent._exitbanneradd.IsInitialized()) {
                    mostCurrent._exitbanneradd.setVisible(false);
                }
            } catch (Exception e6) {
                processBA.setLastException(e6);
            }
        } else {
            try {
                // A failed delete, for example when the file is missing, is recorded as the last
                // exception and not thrown.
                File.Delete(File.getDirInternal(), "vip.txt");
            } catch (Exception e11) {
                processBA.setLastException(e11);
            }
        }
        return "";
    }

    /**
     * Calls openrate on this activity through JavaObject.
     */
    public static String _openratedialog() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        _jo.RunMethod("openrate", (Object[]) Common.Null);
        return "";
    }

    /**
     * Deletes a file in starter._appfolder, then reloads and refreshes the list.
     */
    public static void _xoafile_here(String _filename) throws Exception {
        ResumableSub_XoaFile_Here rsub = new ResumableSub_XoaFile_Here(null, _filename);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_XoaFile_Here extends BA.ResumableSub {
        public ResumableSub_XoaFile_Here(main parent, String _filename) {
            this.parent = parent;
            this._filename = _filename;
        }

        main parent;
        String _filename;
        List _listfileve = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            break;
                        case 1:
                            this.state = 6;
                            this.catchState = 5;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            // The list reload runs only after a successful delete. Any exception
                            // skips to case 5, where it is logged.
                            File.Delete(starter._appfolder, _filename);
                            Common.WaitFor("complete", processBA, this, _docdanhsachfile(false, false));
                            this.state = 7;
                            return;
                        case 7:
                            this.state = 6;
                            _listfileve = (List) result[0];
                            // The existing recycler is kept, and its adapter is told the data
                            // changed.
                            mostCurrent._recycler_video.getAdapter2().NotifyDataSetChanged();
                            break;
                        case 5:
                            this.state = 6;
                            this.catchState = 0;
                            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            break;
                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Parses the server's JSON config and may offer an update or a promoted app.
     */
    public static void _processconfig(String _jsoninput) throws Exception {
        ResumableSub_XulyConfig rsub = new ResumableSub_XulyConfig(null, _jsoninput);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_XulyConfig extends BA.ResumableSub {
        public ResumableSub_XulyConfig(main parent, String _jsoninput) {
            this.parent = parent;
            this._jsoninput = _jsoninput;
        }

        main parent;
        String _jsoninput;
        JSONParser _parser = null;
        Map _root = null;
        Map _mapappthaythe = null;
        String _hasreplaceapp = "";
        String _id = "";
        String _title = "";
        int _result = 0;
        IntentWrapper _market = null;
        String _uri = "";
        Map _appquangba = null;
        String _hasnewapp = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _parser = new JSONParser();
                        _parser.Initialize(_jsoninput);
                        _root = _parser.NextObject();
                        // The root object is expected to hold mapappthaythe (hasreplaceapp, id,
                        // title) and appquangba (hasnewapp, id, title).
                        _mapappthaythe = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _root.Get("mapappthaythe"));
                        _hasreplaceapp = BA.ObjectToString(_mapappthaythe.Get("hasreplaceapp"));
                        _id = BA.ObjectToString(_mapappthaythe.Get("id"));
                        _title = BA.ObjectToString(_mapappthaythe.Get("title"));
                        break;
                    case 1:
                        this.state = 8;
                        // The flag is compared as a lower-cased string, so "True" and "TRUE" also
                        // count.
                        if (_hasreplaceapp.toLowerCase().equals("true")) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // The update box has only an Update button, and the sub waits for its
                        // msgbox_result.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_title), BA.ObjectToCharSequence("Update app"), "Update", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 4;
                        _result = (Integer) result[0];
                        break;
                    case 4:
                        this.state = 7;
                        if (_result == -1) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        _market = new IntentWrapper();
                        _uri = "";
                        _uri = "market://details?id=" + _id;
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(processBA, _market.getObject());
                        break;
                    case 7:
                        this.state = 8;
                        break;
                    case 8:
                        this.state = 9;
                        // The promoted app is handled after the update prompt, so both boxes can
                        // appear one after the other.
                        _appquangba = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _root.Get("appquangba"));
                        _id = BA.ObjectToString(_appquangba.Get("id"));
                        _hasnewapp = BA.ObjectToString(_appquangba.Get("hasnewapp"));
                        _title = BA.ObjectToString(_appquangba.Get("title"));
                        break;
                    case 9:
                        this.state = 16;
                        if (_hasnewapp.toLowerCase().equals("true")) {
                            this.state = 11;
                        }
                        break;
                    case 11:
                        this.state = 12;
                        // The promotion box has OK and Cancel, and only OK (−1) opens the market
                        // page.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_title), BA.ObjectToCharSequence("Promotion App"), "OK", "Cancel", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 12;
                        _result = (Integer) result[0];
                        break;
                    case 12:
                        this.state = 15;
                        if (_result == -1) {
                            this.state = 14;
                        }
                        break;
                    case 14:
                        this.state = 15;
                        _market = new IntentWrapper();
                        _uri = "";
                        _uri = "market://details?id=" + _id;
                        _market.Initialize("android.intent.action.VIEW", _uri);
                        Common.StartActivity(processBA, _market.getObject());
                        break;
                    case 15:
                        this.state = 16;
                        break;
                    case 16:
                        this.state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Resolves a content URI to a file path with PickiT and reports the result as an
     * addto_filelists event.
     */
    public void getPathhere(final String Dir, String uri) {
        // pickiT is kept in a field so it stays referenced while it works.
        pickiT = new PickiT(this, new PickiTCallbacks() {
            @Override
            public void PickiTonUriReturned() {
                BA.Log("dang 2 ");
            }

            @Override
            public void PickiTonStartListener() {
                BA.Log("");
            }

            @Override
            public void PickiTonProgressUpdate(int progress) {
                BA.Log("");
            }

            @Override
            public void PickiTonCompleteListener(String path, boolean wasDriveFile, boolean wasUnknownProvider, boolean wasSuccessful, String Reason) {
                if (wasSuccessful) {
                    BA.Log(path);
                    // Raised from PickiT's callback. BA delivers it on the main thread to the
                    // WaitFor in ResumableSub_addtolist, with the arguments Dir, uri, path,
                    // wasDriveFile and wasUnknownProvider in that order.
                    processBA.raiseEventFromDifferentThread(this, null, 0, "addto_filelists", false, new Object[] {Dir, uri, path, wasDriveFile, wasUnknownProvider});
                } else {
                    // On failure only the reason is logged and no event is raised, so the waiting
                    // ResumableSub_addtolist does not resume.
                    BA.Log(Reason);
                }
            }
        }, this);
        pickiT.getPath(Uri.parse(uri), Build.VERSION.SDK_INT);
    }

}
