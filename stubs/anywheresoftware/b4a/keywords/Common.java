// Replacement of the B4A runtime (Core keywords), written from the app's calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Arrays;

public class Common {
    /**
     * Fixed at 1 in this stub, so DipToCurrent returns its argument unchanged; in B4A, Density is
     * the device's display scale.
     */
    public static float Density = 1;
    public static final Object Null = null;

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        CallSubDelayed4(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        CallSubDelayed4(ba, component, sub, new Object[] {arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        CallSubDelayed4(ba, component, sub, new Object[] {arg1, arg2});
    }

    private static void CallSubDelayed4(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    final BA target;
                    if (component instanceof Class) {
                        Class<?> cls = (Class<?>) component;
                        if (android.app.Service.class.isAssignableFrom(cls))
                            ServiceHelper.startService(cls);
                        target = (BA) cls.getField("processBA").get(null);
                    } else
                        target = ((anywheresoftware.b4a.B4AClass) component).getBA();
                    target.runWhenResumed(new Runnable() {
                        @Override
                        public void run() {
                            target.raiseEvent2(ba, true, sub.toLowerCase(BA.cul), true, args);
                        }
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    /**
     * Empty in this stub, whereas B4A's DoEvents processes waiting messages.
     */
    public static void DoEvents() {
    }

    /** Closes the app's activities (main's task) and its services. */
    public static void ExitApplication() {
        // In this stub it only finishes main's task and resets services, whereas B4A's
        // ExitApplication ends the process.
        try {
            BA p = (BA) Class.forName(BA.packageName + ".main").getField("processBA").get(null);
            if (p.getActivityBA().activity != null)
                p.getActivityBA().activity.finishAffinity();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        ServiceHelper.reset();
    }

    public static Object LastException(BA ba) {
        return BA.getLastException();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String file) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        java.io.InputStream in = File.OpenInput(dir, file);
        try {
            b.setObject(BitmapFactory.decodeStream(in));
        } finally {
            in.close();
        }
        return b;
    }

    public static void LogImpl(String id, String msg, int color) {
        // This stub ignores id and color, while B4A logs the message in the given color.
        Log.i("B4A", msg);
    }

    /** Shows a dialog; raises msgbox_result with -1 (positive), -3 (cancel) or -2 (negative). "" hides a button. */
    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final Object sender = new Object();
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivityBA().activity)
                .setMessage(message).setTitle(title).setCancelable(cancelable);
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Msgbox.visible.remove(dialog);
                ba.raiseEventFromDifferentThread(sender, null, 0, "msgbox_result", false, new Object[] {which});
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, l);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, l);
        if (negative.length() > 0)
            b.setNegativeButton(negative, l);
        if (icon != null && icon.IsInitialized())
            b.setIcon(new android.graphics.drawable.BitmapDrawable(icon.getObject()));
        Msgbox.visible.add(b.show());
        return sender;
    }

    public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    /**
     * Does nothing in this stub; in B4A it hides the dialog that ProgressDialogShow opened.
     */
    public static void ProgressDialogHide() {
    }

    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                if (rs.waitForBA != null)
                    rs.waitForBA.raiseEvent2(rs, true, "complete", false, value);
            }
        });
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, ms);
    }

    public static String SmartStringFormatter(String format, Object value) {
        // The format argument is ignored in this stub, while B4A applies it to numbers, for
        // example to set the decimal places.
        if (value instanceof Number)
            return BA.NumberToString(((Number) value).doubleValue());
        return String.valueOf(value);
    }

    public static void StartActivity(BA ba, Object component) throws ClassNotFoundException {
        Intent i = component instanceof Intent ? (Intent) component
                : new Intent(BA.applicationContext, component instanceof Class ? (Class<?>) component : Class.forName((String) component));
        Activity current = ba.getActivityBA().activity;
        if (current != null && !current.isFinishing())
            current.startActivity(i);
        else
            BA.applicationContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void StartService(BA ba, Object component) {
        ServiceHelper.startService((Class<?>) component);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Wait For: the next event of that name (from senderFilter, when given) resumes rs. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        if (senderFilter instanceof ObjectWrapper)
            senderFilter = ((ObjectWrapper<?>) senderFilter).getObjectOrNull();
        if (senderFilter instanceof BA.ResumableSub)
            ((BA.ResumableSub) senderFilter).waitForBA = ba;
        BA.registerWaitFor(event, ba, rs, senderFilter);
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** A custom view that layouts create (B4A designer custom views). */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);

        void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props);
    }
}
