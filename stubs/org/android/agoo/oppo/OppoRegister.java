package org.android.agoo.oppo;

import android.content.Context;

/** Stand-in for Umeng's Oppo push channel (not served). */
public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
    }
}
