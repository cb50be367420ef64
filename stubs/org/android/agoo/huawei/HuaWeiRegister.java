package org.android.agoo.huawei;

import android.app.Application;

/** Stand-in for Umeng's Huawei push channel (not served). */
public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
