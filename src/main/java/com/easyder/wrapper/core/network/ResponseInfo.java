/*
 * An error for the view: the server's code, -1 for no response, or the HTTP status, plus a
 * message.
 */
package com.easyder.wrapper.core.network;

public class ResponseInfo {
    public int code;
    public String msg;

    public ResponseInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
