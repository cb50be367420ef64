package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Stand-in for Umeng push (needs Umeng's servers): register answers off the main thread with a token kept for this install. */
public class PushAgent {

    private static PushAgent instance;
    private final Context context;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new PushAgent(context.getApplicationContext());
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("umeng.push", Context.MODE_PRIVATE);
        String token = preferences.getString("device_token", UUID.randomUUID().toString());
        preferences.edit().putString("device_token", token).apply();
        new Thread(() -> callback.onSuccess(token)).start();
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    /** Messages reach the service as the push service delivers them: started with the "body" extra. */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
    }
}
