// Replacement of the HiPermission library: reports the granted permissions through PermissionCallback; for the
// others it shows why and asks for them (OK), or reports onClose (Cancel).
package me.weyye.hipermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Granted permissions go to onGuarantee with their list index, then onFinish if none is missing.
 * Unlike the library, after OK only the system request runs; no callback reports the answer.
 */
public class HiPermission {
    private final Context context;
    private List<PermissionItem> items;
    private String msg = "";
    private PermissionCallback callback;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        this.callback = callback;
        final ArrayList<String> missing = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            String p = items.get(i).Permission;
            if (context.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED)
                callback.onGuarantee(p, i);
            else
                missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                ((Activity) context).requestPermissions(missing.toArray(new String[0]), 1);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                HiPermission.this.callback.onClose();
            }
        }).show();
    }
}
