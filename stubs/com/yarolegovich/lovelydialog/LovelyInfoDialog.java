// Replacement of the LovelyDialog library: a message with one confirm button.
package com.yarolegovich.lovelydialog;

import android.content.Context;

public class LovelyInfoDialog extends AbsLovelyDialog<LovelyInfoDialog> {
    public LovelyInfoDialog(Context context) {
        super(context);
    }

    public LovelyInfoDialog setConfirmButtonText(String text) {
        builder.setPositiveButton(text, null);
        return this;
    }
}
