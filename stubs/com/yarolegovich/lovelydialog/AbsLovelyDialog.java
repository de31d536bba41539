// Replacement of the LovelyDialog library (not served): its dialogs as plain Android AlertDialogs.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public abstract class AbsLovelyDialog<T extends AbsLovelyDialog<T>> {
    protected final Context context;
    protected final AlertDialog.Builder builder;
    protected AlertDialog dialog;

    /** The coloured top of the dialog: its icon and title. */
    private final LinearLayout top;
    private final ImageView icon;
    private final TextView titleView;
    private String title;
    private int messageGravity = Gravity.START;

    protected AbsLovelyDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        top.setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        top.addView(icon);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setVisibility(View.GONE);
        top.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setCustomTitle(top);
    }

    public T setTopColor(int color) {
        top.setBackgroundColor(color);
        return (T) this;
    }

    public T setTopTitleColor(int color) {
        titleView.setTextColor(color);
        return (T) this;
    }

    public T setIconTintColor(int color) {
        icon.setColorFilter(color);
        return (T) this;
    }

    public T setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
        return (T) this;
    }

    public T setMessageGravity(int gravity) {
        messageGravity = gravity;
        return (T) this;
    }

    public T setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
        icon.setVisibility(View.VISIBLE);
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return (T) this;
    }

    /**
     * In this stub this is the same as setTitle; in LovelyDialog the top title is its own text in
     * the coloured top, apart from the title.
     */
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
        dialog = builder.create();
        dialog.setTitle(title);
        dialog.show();
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null)
            message.setGravity(messageGravity);
        return dialog;
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }
}
