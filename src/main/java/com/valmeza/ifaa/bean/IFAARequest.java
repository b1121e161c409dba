/*
 * Holds the fields of an IFAA request message, filled through setters, and turns them into a JSON
 * string with toJson. Each field is written under a key equal to its field name.
 */
package com.valmeza.ifaa.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IFAA请求报文（AUTH_INIT / AUTH）
 */
public class IFAARequest {
    private String ver;
    private String action;
    private String transId;
    private String transPayload;
    private String transType;
    private String userId;
    private String packageIdExt;
    private String platform;
    private String deviceId;
    private int authType;
    private String token;
    private String ifaaVer;
    private String bioInfo;
    private String ifaaMsg;

    public void setVer(String ver) {
        this.ver = ver;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public void setTransPayload(String transPayload) {
        this.transPayload = transPayload;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPackageIdExt(String packageIdExt) {
        this.packageIdExt = packageIdExt;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIfaaVer(String ifaaVer) {
        this.ifaaVer = ifaaVer;
    }

    public void setBioInfo(String bioInfo) {
        this.bioInfo = bioInfo;
    }

    public void setIfaaMsg(String ifaaMsg) {
        this.ifaaMsg = ifaaMsg;
    }

    /**
     * Null fields are dropped, because Android's JSONObject.put removes the mapping for a null
     * value; an unset token therefore produces no token key at all. authType is an int, so it is
     * always written, as 0 when never set. For example, calling only setAction("AUTH") gives an
     * object with action and authType and nothing else.
     */
    public String toJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("ver", ver);
            obj.put("action", action);
            obj.put("transId", transId);
            obj.put("transPayload", transPayload);
            obj.put("transType", transType);
            obj.put("userId", userId);
            obj.put("packageIdExt", packageIdExt);
            obj.put("platform", platform);
            obj.put("deviceId", deviceId);
            obj.put("authType", authType);
            obj.put("token", token);
            obj.put("ifaaVer", ifaaVer);
            obj.put("bioInfo", bioInfo);
            obj.put("ifaaMsg", ifaaMsg);
            return obj.toString();
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException, and it is rethrown unchecked here
            // so that callers of toJson need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES加密的JSON报文。加密密钥由IFAA服务方提供，本构建中没有，所以总是抛出异常。
     */
    public String toJsonAes() {
        throw new IllegalStateException("IFAA AES key not available");
    }
}
