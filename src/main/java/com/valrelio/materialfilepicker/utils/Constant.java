/*
 * Defines int codes for three icon colours and three back-icon styles, each set numbered 0 to 2.
 */
package com.valrelio.materialfilepicker.utils;

public class Constant {

    public static final int ICON_STYLE_YELLOW=0;
    public static final int ICON_STYLE_BLUE=1;
    public static final int ICON_STYLE_GREEN=2;

    public static final int BACKICON_STYLEONE=0;
    public static final int BACKICON_STYLETWO=1;
    public static final int BACKICON_STYLETHREE=2;

    /**
     * Not final, unlike the codes above, so any code can reassign it.
     */
    public static String RESULT_INFO = "paths";
}
