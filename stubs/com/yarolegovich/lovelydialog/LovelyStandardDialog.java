// Replacement of the LovelyDialog library: a message with positive and negative buttons.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;

/**
 * The ButtonLayout argument is ignored; buttons map to the builder's positive and negative
 * buttons.
 */
public class LovelyStandardDialog extends AbsLovelyDialog<LovelyStandardDialog> {
    public enum ButtonLayout {HORIZONTAL, VERTICAL}

    public LovelyStandardDialog(Context context, ButtonLayout layout) {
        super(context);
    }

    public LovelyStandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    public LovelyStandardDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }
}
