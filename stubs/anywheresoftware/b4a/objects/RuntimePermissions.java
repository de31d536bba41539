// Replacement of the B4A RuntimePermissions library.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** Raises activity_permissionresult(permission, result): at once when granted, else after the user answers. */
    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
            return;
        }
        ba.getActivityBA().activity.requestPermissions(new String[] {permission}, 1);
    }
}
