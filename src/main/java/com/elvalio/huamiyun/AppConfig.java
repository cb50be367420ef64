/*
 * Holds the app's default log directory, a relative path ending in a slash.
 */
package com.elvalio.huamiyun;

public class AppConfig {
    public static final String DEFAULT_LOG_PATH = "huamiyun/log/";
}
