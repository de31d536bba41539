// Replacement of the LovelyDialog library (not served): its dialogs as plain Android AlertDialogs.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

@SuppressWarnings("unchecked")
public abstract class AbsLovelyDialog<T extends AbsLovelyDialog<T>> {
    protected final Context context;
    protected final AlertDialog.Builder builder;
    protected AlertDialog dialog;

    protected AbsLovelyDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public T setTopColor(int color) {
        return (T) this;
    }

    public T setTopTitleColor(int color) {
        return (T) this;
    }

    public T setIconTintColor(int color) {
        return (T) this;
    }

    public T setTitleGravity(int gravity) {
        return (T) this;
    }

    public T setMessageGravity(int gravity) {
        return (T) this;
    }

    public T setIcon(Bitmap icon) {
        builder.setIcon(new BitmapDrawable(context.getResources(), icon));
        return (T) this;
    }

    public T setTitle(String title) {
        builder.setTitle(title);
        return (T) this;
    }

    public T setTopTitle(String title) {
        return setTitle(title);
    }

    public T setMessage(String message) {
        builder.setMessage(message);
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return (T) this;
    }

    /** A dialog button that calls a View.OnClickListener (null: the button only closes the dialog). */
    protected static DialogInterface.OnClickListener click(final View.OnClickListener l) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (l != null)
                    l.onClick(((AlertDialog) d).getButton(which));
            }
        };
    }

    public AlertDialog show() {
        dialog = builder.show();
        return dialog;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }
}
