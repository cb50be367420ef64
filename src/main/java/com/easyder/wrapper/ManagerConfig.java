/*
 * Holds process-wide settings in one eagerly created instance: the Application, the base host that
 * request paths are appended to, and one OkHttp client shared by every request. Setters return the
 * instance so calls can be chained. init, setBaseHost and initHttpClient must run before
 * MvpBasePresenter sends anything, because its request method reads all three from here.
 */
package com.easyder.wrapper;

import android.app.Application;

import okhttp3.OkHttpClient;

public class ManagerConfig {

    private static final ManagerConfig instance = new ManagerConfig();
    private Application application;
    private String baseHost;
    private OkHttpClient httpClient;

    public static ManagerConfig getInstance() {
        return instance;
    }

    public ManagerConfig init(Application application) {
        this.application = application;
        return this;
    }

    public ManagerConfig setBaseHost(String baseHost) {
        this.baseHost = baseHost;
        return this;
    }

    public ManagerConfig setWxHost(String wxHost) {
        return this;
    }

    public ManagerConfig initHttpClient() {
        httpClient = new OkHttpClient();
        return this;
    }

    public ManagerConfig setLogConfig(String logPath, boolean logEnable, boolean logToFile) {
        return this;
    }

    public Application getApplication() {
        return application;
    }

    public String getBaseHost() {
        return baseHost;
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
