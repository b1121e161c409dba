/*
 * Generic reply wrapper holding a status code, a description and a typed biz payload. The status
 * can arrive in either of two fields, and getRetcode merges them.
 */
package com.elsavia.common.http;

import android.text.TextUtils;

/**
 * Reply {retcode (or code), desc, biz} of the log upload and system config calls.
 */
public class BaseResponse<T> {
    private String retcode;
    private String code;
    private String desc;
    private T biz;

    public String getRetcode() {
        // Falls back to code when retcode is null or empty. For example, a reply that carries only
        // code "0" still gives "0" here. getCode does not fall back the other way.
        return TextUtils.isEmpty(retcode) ? code : retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getBiz() {
        return biz;
    }

    public void setBiz(T biz) {
        this.biz = biz;
    }
}
