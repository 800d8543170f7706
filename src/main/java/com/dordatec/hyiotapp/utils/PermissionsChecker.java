/*
 * Reports whether any of a set of runtime permissions is still denied.
 */
package com.dordatec.hyiotapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 检查权限是否已授予。
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeps the application context, so the checker does not hold a reference to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 任一权限未授予时返回 true。
     */
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission. With no arguments the loop never runs and the
        // result is false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
