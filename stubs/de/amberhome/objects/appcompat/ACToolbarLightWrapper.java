// Replacement of the B4A AppCompat library: ACToolbarLight over androidx Toolbar.
package de.amberhome.objects.appcompat;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    /** Raises <id>_navigationitemclick when the navigation button is clicked. */
    public void InitMenuListener() {
        final String event = getObject().getResources().getResourceEntryName(getObject().getId()).toLowerCase(BA.cul) + "_navigationitemclick";
        getObject().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ba.raiseEvent2(getObject(), false, event, false);
            }
        });
    }
}
