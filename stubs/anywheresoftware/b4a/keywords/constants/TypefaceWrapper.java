// Replacement of the B4A runtime (Typeface keyword); B4A lower-cases asset names.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;

    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName.toLowerCase(BA.cul));
    }

    public static Typeface getMATERIALICONS() {
        return LoadFromAssets("b4x_materialicons.ttf");
    }

    public static Typeface getFONTAWESOME() {
        return LoadFromAssets("b4x_fontawesome.otf");
    }
}
