/*
 * Pairs each request style with the HTTP verb sent on the wire and the Content-Type and Accept
 * values to send. Three constants share POST, so code that needs the verb must read getValue, not
 * the constant name. Every style asks for JSON back.
 */
package com.iflytek.wst.gateway.sdk.enums;

/**
 * 请求方式及对应的请求/响应内容类型
 */
public enum HttpMethod {
    GET("GET", "application/x-www-form-urlencoded; charset=UTF-8", "application/json; charset=UTF-8"),
    /**
     * The raw byte body is sent as an octet stream.
     */
    POST_BODY("POST", "application/octet-stream; charset=UTF-8", "application/json; charset=UTF-8"),
    POST_FORM("POST", "application/x-www-form-urlencoded; charset=UTF-8", "application/json; charset=UTF-8"),
    POST_JSON("POST", "application/json; charset=UTF-8", "application/json; charset=UTF-8");

    private final String value;
    private final String requestContentType;
    private final String acceptContentType;

    HttpMethod(String value, String requestContentType, String acceptContentType) {
        this.value = value;
        this.requestContentType = requestContentType;
        this.acceptContentType = acceptContentType;
    }

    public String getValue() {
        return value;
    }

    public String getRequestContentType() {
        return requestContentType;
    }

    public String getAcceptContentType() {
        return acceptContentType;
    }
}
