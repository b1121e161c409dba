package com.iflytek.xrtcsdk.core;

public class HttpConstant {

    /**
     * Prefix of the SDK's HTTP requests: the configured server URL, or http://ip:port.
     */
    public static String getBaseUrl() {
        return UrlBuilder.getHttpUrl();
    }
}
