// Replacement of the B4A runtime: services run in-process. Starting a service module creates it once
// (onCreate -> Service_Create) and then calls onStartCommand (Service_Start), as Android would.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class ServiceHelper {
    private static final HashMap<Class<?>, Service> services = new HashMap<Class<?>, Service>();

    public static void reset() {
        services.clear();
    }

    public static void startService(Class<?> cls) {
        try {
            Service s = services.get(cls);
            if (s == null) {
                s = (Service) cls.newInstance();
                services.put(cls, s);
                s.onCreate();
            }
            s.onStartCommand(new Intent(BA.applicationContext, cls), 0, 1);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static class StarterHelper {
        /** Starts the starter service (its Service_Create runs before the activity's create); true: go on with the layout. */
        public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean noStarter) {
            if (!noStarter) {
                try {
                    Class<?> starter = Class.forName(BA.packageName + ".starter");
                    if (!services.containsKey(starter))
                        startService(starter);
                } catch (ClassNotFoundException e) {
                    // no starter service
                }
            }
            return true;
        }
    }
}
