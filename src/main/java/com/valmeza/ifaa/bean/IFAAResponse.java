/*
 * Parses a server reply into its code and msg strings; either one is null when its key is absent.
 */
package com.valmeza.ifaa.bean;

import org.json.JSONObject;

/**
 * IFAA服务器应答：{"code":..., "msg":...}
 */
public class IFAAResponse {
    private String code;
    private String msg;

    /**
     * 不是JSON时返回null
     */
    public static IFAAResponse fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            IFAAResponse response = new IFAAResponse();
            // optString returns the given null fallback for a missing key, and a numeric code such
            // as 0 comes back as the string "0".
            response.code = obj.optString("code", null);
            response.msg = obj.optString("msg", null);
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
