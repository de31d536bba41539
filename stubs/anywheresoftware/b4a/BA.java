// Replacement of the B4A runtime (B4AShared BA), written from the app's calls: subs, events, Wait For.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import anywheresoftware.b4a.keywords.Common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** Pending Wait For registrations of the process, by lower-cased event name. */
    static final HashMap<String, ArrayList<Object[]>> waitForEvents = new HashMap<String, ArrayList<Object[]>>();
    private static final HashMap<Integer, IOnActivityResult> activityResults = new HashMap<Integer, IOnActivityResult>();
    private static int requestCode = 100;
    private static Exception lastException;

    public final HashMap<String, Method> htSubs;
    public final Activity activity;
    public final Context context;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final BALayout vg;
    public final Object eventsTarget;
    private boolean activityPaused;
    private final ArrayList<Runnable> whilePaused = new ArrayList<Runnable>();

    public BA(Context ctx, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = ctx;
        this.activity = ctx instanceof Activity ? (Activity) ctx : null;
        this.vg = vg;
        this.processBA = processBA;
        this.eventsTarget = null;
        this.htSubs = new HashMap<String, Method>();
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        Context app = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        if (applicationContext != app) { // a new process (under a test host: a new Application)
            applicationContext = app;
            waitForEvents.clear();
            activityResults.clear();
            anywheresoftware.b4a.objects.ServiceHelper.reset();
        }
        packageName = ctx.getPackageName();
        Common.Density = ctx.getResources().getDisplayMetrics().density;
    }

    public BA(BA other, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = other.context;
        this.activity = other.activity;
        this.vg = other.vg;
        this.processBA = null;
        this.sharedProcessBA = other.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs == null ? new HashMap<String, Method>() : htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
        }
    }

    public void setActivityPaused(boolean value) {
        if (processBA != null) {
            processBA.setActivityPaused(value);
            return;
        }
        activityPaused = value;
        if (!value) {
            ArrayList<Runnable> queued = new ArrayList<Runnable>(whilePaused);
            whilePaused.clear();
            for (Runnable r : queued)
                r.run();
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        if (!subExists(hook))
            return false;
        Object res = raiseEvent2(null, true, hook, false, args);
        return Boolean.TRUE.equals(res);
    }

    public boolean subExists(String sub) {
        if (processBA != null)
            return processBA.subExists(sub);
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
        if (processBA != null)
            return processBA.raiseEvent2(sender, allowDuringPause, event, throwIfMissing, params);
        String key = event.toLowerCase(cul);
        Object[] waiter = takeWaiter(key, sender);
        Object oldSender = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (waiter != null) {
                ((ResumableSub) waiter[1]).resume((BA) waiter[0], params);
                return null;
            }
            if (activityPaused && !allowDuringPause) {
                LogInfo("ignoring event: " + key);
                return null;
            }
            Method m = htSubs.get(key);
            if (m == null) {
                if (throwIfMissing)
                    throw new RuntimeException("Sub " + key + " was not found.");
                return null;
            }
            int n = params == null ? 0 : params.length;
            if (m.getParameterTypes().length != n)
                throw new RuntimeException("Sub " + key + " signature does not match expected signature.");
            return m.invoke(eventsTarget, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(oldSender);
        }
    }

    private static Object[] takeWaiter(String key, Object sender) {
        ArrayList<Object[]> list = waitForEvents.get(key);
        if (list == null)
            return null;
        for (Iterator<Object[]> it = list.iterator(); it.hasNext(); ) {
            Object[] w = it.next();
            if (w[2] == null || w[2] == sender) {
                it.remove();
                return w;
            }
        }
        return null;
    }

    /** Registers a Wait For: the next event of that name (from that sender when a filter is given) resumes rs. */
    public static void registerWaitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
        String key = event.toLowerCase(cul);
        ArrayList<Object[]> list = waitForEvents.get(key);
        if (list == null)
            waitForEvents.put(key, list = new ArrayList<Object[]>());
        list.add(new Object[] {ba, rs, senderFilter});
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
    }

    public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwIfMissing, final Object[] params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                runWhenResumed(new Runnable() {
                    @Override
                    public void run() {
                        raiseEvent2(sender, true, event, throwIfMissing, params);
                    }
                });
            }
        });
        return null;
    }

    /** Runs r now, or when the (activity) module resumes. */
    public void runWhenResumed(Runnable r) {
        BA p = processBA != null ? processBA : this;
        if (p.activityPaused)
            p.whilePaused.add(r);
        else
            r.run();
    }

    /** The BA of the module's activity in front, else this BA. */
    public BA getActivityBA() {
        BA current = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return current != null ? current : this;
    }

    public void startActivityForResult(IOnActivityResult iOnActivityResult, Intent intent) {
        Activity act = getActivityBA().activity;
        int code = ++requestCode;
        activityResults.put(code, iOnActivityResult);
        act.startActivityForResult(intent, code);
    }

    public void onActivityResult(int request, int result, Intent data) {
        IOnActivityResult r = activityResults.remove(request);
        if (r != null)
            r.ResultArrived(result, data);
    }

    public void setLastException(Exception e) {
        lastException = e;
        Log.w("B4A", "exception caught", e);
    }

    public static Exception getLastException() {
        return lastException;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static void Log(String msg) {
        Log.i("B4A", msg);
    }

    /**
     * Always false in this stub, so the app never takes its shell-mode path; B4A's runtime returns
     * true when the app runs in the rapid debugger's shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o == null)
            return "";
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o));
    }

    public static String NumberToString(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        return String.valueOf(value);
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String NumberToString(Number value) {
        return NumberToString(value.doubleValue());
    }

    public static String TypeToString(Object o, boolean isB4XType) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append("]").toString();
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i] == null ? test == null : values[i].equals(test))
                return i;
        return -1;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public BA waitForBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ActivityObject {
    }
}
