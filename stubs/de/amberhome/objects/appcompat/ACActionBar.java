// Replacement of the B4A AppCompat library: ACActionBar. The activity's Toolbar serves as its action bar.
package de.amberhome.objects.appcompat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;

public class ACActionBar {
    private ActionBar bar;

    public void Initialize(BA ba) {
        AppCompatActivity activity = (AppCompatActivity) ba.activity;
        if (activity.getSupportActionBar() == null) {
            Toolbar t = findToolbar(ba.vg);
            if (t != null)
                activity.setSupportActionBar(t);
        }
        bar = activity.getSupportActionBar();
    }

    private static Toolbar findToolbar(View v) {
        if (v instanceof Toolbar)
            return (Toolbar) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar t = findToolbar(((ViewGroup) v).getChildAt(i));
                if (t != null)
                    return t;
            }
        return null;
    }

    public void setShowUpIndicator(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    public void setUpIndicatorDrawable(Drawable d) {
        bar.setHomeAsUpIndicator(d);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
