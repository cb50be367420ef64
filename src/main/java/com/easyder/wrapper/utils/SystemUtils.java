/*
 * Package and task helpers: whether a package is installed, whether this app's process is in the
 * foreground, and bringing this app's first task to the front.
 */
package com.easyder.wrapper.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemUtils {

    public static boolean appIsExist(Context context, String packageName) {
        try {
            // An unknown package makes getPackageInfo throw NameNotFoundException, which is turned
            // into false below.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isRunningForeground(Context context) {
        for (RunningAppProcessInfo info : context.getSystemService(ActivityManager.class).getRunningAppProcesses()) {
            // Only this app's own process entry decides the result. A background or cached
            // process, or no matching entry, gives false.
            if (info.processName.equals(context.getPackageName())) return info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        return false;
    }

    public static boolean setTopApp(Context context) {
        List<ActivityManager.AppTask> tasks = context.getSystemService(ActivityManager.class).getAppTasks();
        // getAppTasks lists only this app's tasks; with none, there is nothing to move and the
        // result is false.
        if (tasks.isEmpty()) return false;
        tasks.get(0).moveToFront();
        return true;
    }
}
