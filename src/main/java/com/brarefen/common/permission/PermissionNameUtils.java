package com.brarefen.common.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionNameUtils {

    /**
     * The system's label for the permission where it has one, else the permission itself.
     */
    public static String getPermissionName(Context context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        try {
            CharSequence label = packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager);
            return label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return permission;
        }
    }
}
