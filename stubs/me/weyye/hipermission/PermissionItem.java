// Replacement of the HiPermission library: a permission to ask for.
package me.weyye.hipermission;

public class PermissionItem {
    public final String Permission;
    public final String PermissionName;
    public final int PermissionIconRes;

    public PermissionItem(String permission, String name, int iconRes) {
        Permission = permission;
        PermissionName = name;
        PermissionIconRes = iconRes;
    }
}
