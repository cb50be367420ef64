/*
 * Builds a fresh mutable map for each request, holding the device token read from MMKV; callers
 * then add their own fields.
 */
package com.elvalio.huamiyun.util;

import com.elvalio.huamiyun.WrapperApplication;

import java.util.HashMap;
import java.util.Map;

public class HeadRequestParams {

    public Map<String, String> get() {
        Map<String, String> params = new HashMap<>();
        params.put("device_token", WrapperApplication.getMmkv().decodeString("deviceToken"));
        return params;
    }
}
