package com.umeng.socialize;

/** Stand-in for Umeng share (not served). */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
