// Replacement of the B4A AppCompat library: theme attributes.
package de.amberhome.objects.appcompat;

import android.util.TypedValue;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
    /** The value of an attribute of the app's theme (an androidx appcompat attribute, e.g. colorPrimary). */
    public int GetThemeAttribute(BA ba, String name) {
        int attr = ba.context.getResources().getIdentifier(name, "attr", BA.packageName);
        TypedValue v = new TypedValue();
        ba.context.getTheme().resolveAttribute(attr, v, true);
        return v.data;
    }
}
