/*
 * Persists the member, the configs and the latest message as Gson JSON text in the app's MMKV
 * store, each under its own fixed key, and reads them back into the same types.
 */
package com.elvalio.huamiyun.util;

import com.elvalio.huamiyun.WrapperApplication;
import com.elvalio.huamiyun.module.greendaos.entity.MessageVo;
import com.elvalio.huamiyun.module.me.vo.ConfigsVo;
import com.elvalio.huamiyun.module.me.vo.MemberVo;
import com.google.gson.Gson;

public class Helper {

    private static final Gson gson = new Gson();

    public static void saveMemberInfo(MemberVo memberVo) {
        save("memberInfo", memberVo);
    }

    public static MemberVo getMemberInfo() {
        return get("memberInfo", MemberVo.class);
    }

    public static void saveConfigsVoInfo(ConfigsVo configsVo) {
        save("configsInfo", configsVo);
    }

    public static ConfigsVo getConfigsVoInfo() {
        return get("configsInfo", ConfigsVo.class);
    }

    public static void saveMessageVo(MessageVo messageVo) {
        save("messageInfo", messageVo);
    }

    public static MessageVo getMessageVoInfo() {
        return get("messageInfo", MessageVo.class);
    }

    private static void save(String key, Object value) {
        WrapperApplication.getMmkv().encode(key, value == null ? null : gson.toJson(value));
    }

    private static <T> T get(String key, Class<T> clazz) {
        // A key never written decodes to null, and Gson returns null for null text, so a missing
        // entry reads back as null instead of throwing.
        return gson.fromJson(WrapperApplication.getMmkv().decodeString(key), clazz);
    }
}
