package com.luck.picture.lib.permissions;

import android.app.Activity;

/** Stand-in for PictureSelector's PermissionChecker. */
public class PermissionChecker {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
