// Replacement of the RatingDialog library (the served one is built on android.support): a real dialog with a
// rating bar, shown on every session-th start (counted in shared preferences); a rating under the threshold opens
// the feedback form, whose text goes to the form listener; a rating at or over it opens the app's store page.
package com.codemybrainsout.ratingdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

public class RatingDialog {
    private final Builder b;

    private RatingDialog(Builder b) {
        this.b = b;
    }

    public void show() {
        SharedPreferences prefs = b.context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
        if (prefs.getBoolean("never", false))
            return;
        int count = prefs.getInt("session_count", 0) + 1;
        prefs.edit().putInt("session_count", count).apply();
        if (count % b.session != 0)
            return;
        final RatingBar bar = new RatingBar(b.context);
        bar.setNumStars(5);
        bar.setStepSize(1);
        final AlertDialog d = new AlertDialog.Builder(b.context).setTitle(b.title).setView(bar)
                .setPositiveButton(b.positive, null)
                .setNegativeButton(b.negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        b.context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE).edit().putBoolean("never", true).apply();
                    }
                }).show();
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                d.dismiss();
                if (rating >= b.threshold)
                    b.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + b.context.getPackageName())));
                else
                    showForm();
            }
        });
    }

    private void showForm() {
        final EditText text = new EditText(b.context);
        text.setHint(b.formHint);
        new AlertDialog.Builder(b.context).setTitle(b.formTitle).setView(text).setNegativeButton(b.formCancel, null)
                .setPositiveButton(b.formSubmit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (b.formListener != null)
                            b.formListener.onFormSubmitted(text.getText().toString());
                    }
                }).show();
    }

    public static class Builder {
        private final Context context;
        private float threshold = 4;
        private int session = 1;
        private String title, positive, negative, formTitle, formHint, formSubmit, formCancel;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder positiveButtonText(String text) {
            positive = text;
            return this;
        }

        public Builder negativeButtonText(String text) {
            negative = text;
            return this;
        }

        public Builder formTitle(String text) {
            formTitle = text;
            return this;
        }

        public Builder formHint(String text) {
            formHint = text;
            return this;
        }

        public Builder formSubmitText(String text) {
            formSubmit = text;
            return this;
        }

        public Builder formCancelText(String text) {
            formCancel = text;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            formListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }
    }
}
