/*
 * Handles a push delivered by the Umeng service. It parses the JSON body, stores the title and
 * text in WrapperApplication as the latest message, and posts a notification whose tap sends a
 * broadcast to NotificationBroadcastReceiver.
 */
package com.elvalio.huamiyun;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.elvalio.huamiyun.module.greendaos.entity.MessageVo;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class YouMengPushIntentService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {
        UMessage msg;
        try {
            // A missing extra becomes the text null, and anything that is not a JSON object makes
            // the constructor throw, so such messages are dropped without a notification.
            msg = new UMessage(new JSONObject(String.valueOf(intent.getStringExtra("body"))));
        } catch (JSONException e) {
            return;
        }
        MessageVo messageVo = new MessageVo();
        messageVo.title = msg.title;
        messageVo.text = msg.text;
        WrapperApplication.setConMessageBean(messageVo);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists with the same settings does nothing, so this can
        // run on every message.
        manager.createNotificationChannel(new NotificationChannel("push", "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, NotificationBroadcastReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        // The id is the current time cut to an int, so pushes posted in different milliseconds get
        // separate notifications instead of replacing one another.
        manager.notify((int) System.currentTimeMillis(), new Notification.Builder(context, "push").setSmallIcon(R.mipmap.qd)
                .setContentTitle(msg.title).setContentText(msg.text).setContentIntent(clickIntent).setAutoCancel(true).build());
    }
}
