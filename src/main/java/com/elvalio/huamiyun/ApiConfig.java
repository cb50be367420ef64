package com.elvalio.huamiyun;

/** The system property api.host, by default this machine. */
public class ApiConfig {
    public static final String HOST = System.getProperty("api.host", "http://127.0.0.1:18080/");
}
