/*
 * Handles a notification tap by bringing the app forward. Nothing happens when the app is already
 * in the foreground, a background app is moved to the top, and the launch intent is started only
 * if that move fails.
 */
package com.elvalio.huamiyun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.easyder.wrapper.utils.SystemUtils;

public class NotificationBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("zhbyou","点击了通知栏");
        if (SystemUtils.appIsExist(context, context.getPackageName())) {//app是否存在，如果存在继续判断是否在前台运行
            if (!SystemUtils.isRunningForeground(context)) {//app是否在前台运行，如果在前台运行什么都不需要做了
                if (!SystemUtils.setTopApp(context)) {//后台运行，调用置顶方法，如果失败，重启app
                    Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage("com.elvalio.huamiyun");
                    // NEW_TASK is required because a broadcast receiver's context is not an
                    // activity; RESET_TASK_IF_NEEDED lets the launch reuse an existing task the
                    // way a launcher start does.
                    LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            |Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(LaunchIntent);
                }
            }
        }
    }
}
