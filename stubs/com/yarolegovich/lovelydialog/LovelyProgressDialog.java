// Replacement of the LovelyDialog library: a message with a spinning progress bar.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.widget.ProgressBar;

public class LovelyProgressDialog extends AbsLovelyDialog<LovelyProgressDialog> {
    public LovelyProgressDialog(Context context) {
        super(context);
        builder.setView(new ProgressBar(context));
    }
}
