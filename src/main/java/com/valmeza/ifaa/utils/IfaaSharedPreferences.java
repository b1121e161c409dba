/*
 * Stores a token and a flag for each user and authentication type in the private preferences file
 * named ifaa.
 */
package com.valmeza.ifaa.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmeza.ifaa.IFAABaseInfo;

/**
 * IFAA本地注册信息：按用户和认证类型保存token和状态
 */
public class IfaaSharedPreferences {

    private static final String SP_NAME = "ifaa";

    private final SharedPreferences sp;
    private final String keyPrefix;

    public IfaaSharedPreferences(IFAABaseInfo baseInfo) {
        this.sp = baseInfo.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // Keys are built as userId_authValue_ followed by token or flag. For example, user u1 with
        // auth value 1 gives u1_1_token, and a null user ID becomes the text null.
        this.keyPrefix = baseInfo.getUserID() + "_" + baseInfo.getAuthType().getValue() + "_";
    }

    public String getIfaaToken() {
        return sp.getString(keyPrefix + "token", null);
    }

    public void saveIfaaToken(String token) {
        // apply updates the in-memory preferences at once and writes to disk later, so
        // getIfaaToken sees the new token immediately.
        sp.edit().putString(keyPrefix + "token", token).apply();
    }

    public void saveIfaa(String flag) {
        sp.edit().putString(keyPrefix + "flag", flag).apply();
    }
}
