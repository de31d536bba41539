// Replacement of the B4A runtime (Application keyword).
package anywheresoftware.b4a.keywords;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    public static String getLabelName() {
        return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
    }

    public static String getPackageName() {
        return BA.packageName;
    }

    public static int getVersionCode() throws Exception {
        PackageInfo pi = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0);
        return pi.versionCode;
    }
}
