/*
 * Immutable pair of a code and a message, passed to callers through IFAACallback.onResult.
 */
package com.valmeza.ifaa.bean;

/**
 * IFAA结果：code为"0"表示成功，msg为请求报文或错误信息
 */
public class IFAAResult {
    private final String code;
    private final String msg;

    public IFAAResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
