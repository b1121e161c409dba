/*
 * URL scheme prefixes, each including the "://" separator so the value can be placed directly
 * before a host.
 */
package com.iflytek.wst.gateway.sdk.enums;

/**
 * 请求协议
 */
public enum Scheme {
    HTTP("http://"),
    HTTPS("https://");

    private final String value;

    Scheme(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
