package com.briravel.zgt.entity;

/**
 * The self-run splash ad stored under "AdData": appType "1" opens url in the web container,
 * any other type opens the service appId.
 */
public class AdBean {
    private String appId;
    private String appType;
    private String url;

    public String getAppId() {
        return appId;
    }

    public String getAppType() {
        return appType;
    }

    public String getUrl() {
        return url;
    }
}
