package com.elsavia.common.http;

import android.text.TextUtils;

/**
 * Reply of the meeting REST server: {retcode (or code), desc, biz}. retcode and code stand for
 * each other, so callers get the status whichever field the server filled.
 */
public class MeetingBaseResponse<T> {
    private String retcode;
    private String code;
    private String desc;
    private T biz;

    public String getRetcode() {
        return TextUtils.isEmpty(retcode) ? code : retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getCode() {
        return TextUtils.isEmpty(code) ? retcode : code;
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
