// Replacement of the LovelyDialog library: a list of items to choose one from.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.content.DialogInterface;

public class LovelyChoiceDialog extends AbsLovelyDialog<LovelyChoiceDialog> {
    public LovelyChoiceDialog(Context context) {
        super(context);
    }

    public <T> LovelyChoiceDialog setItems(final T[] items, final OnItemSelectedListener<T> listener) {
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++)
            names[i] = String.valueOf(items[i]);
        builder.setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                listener.onItemSelected(which, items[which]);
            }
        });
        return this;
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }
}
