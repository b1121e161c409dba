/*
 * Plain holder for one parsed gateway reply. It does no parsing itself, so each field holds
 * whatever its setter was given, and null or false until then. errorCode/errorName and
 * errCode/errMsg are separate fields, so the parser has to fill both pairs for code reading either
 * pair to see the error; ServiceJumpUtil, for one, shows getErrorName.
 */
package com.briravel.zgt.utils;

import com.google.gson.JsonObject;

/**
 * 网关返回解析类。网关返回 {"flag":true,"data":...,"errCode":"...","errMsg":"..."}：
 * data 为字符串时原样保存，为对象或数组时保存其 JSON 文本；errCode/errMsg 同时填入
 * errorCode/errorName；resultJson 为整个返回 JSON。
 */
public class SoapResult {

    // 接口调用是否成功
    private boolean flag;

    private String data;

    private String errorCode;

    private String errorName;

    private String errCode;

    private String errMsg;

    /**
     * Lets callers read reply fields that have no dedicated getter.
     */
    private JsonObject resultJson;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public JsonObject getResultJson() {
        return resultJson;
    }

    public void setResultJson(JsonObject resultJson) {
        this.resultJson = resultJson;
    }
}
