package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Umeng push: a message's JSON body. */
public class UMessage {

    public String title, text, custom;

    public UMessage(JSONObject json) throws JSONException {
        title = json.getString("title");
        text = json.getString("text");
        custom = json.optString("custom");
    }
}
