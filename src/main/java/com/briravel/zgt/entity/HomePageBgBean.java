/*
 * Carries one background record as plain mutable fields, each read and written through its own
 * getter and setter, with no checks and no links between fields. Unset Strings stay null.
 */
package com.briravel.zgt.entity;

public class HomePageBgBean {

    private String id;
    private String channelId;
    private String xzqhbm;
    /**
     * Stored as given; no path or link format is checked.
     */
    private String imgPath;
    private String createTime;
    private String type;
    /**
     * url, andriodUrl, urlScheme and h5Url are independent fields, and nothing here picks one by
     * addressType or type, so a caller that needs a single link must choose among them itself and
     * handle any of them being null.
     */
    private String url;
    private String addressType;
    private String appId;
    private String andriodUrl;
    private String urlScheme;
    private String h5Url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAndriodUrl() {
        return andriodUrl;
    }

    public void setAndriodUrl(String andriodUrl) {
        this.andriodUrl = andriodUrl;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    /**
     * No equals or hashCode is defined, so two beans with the same id still compare as different
     * objects.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setXzqhbm(String xzqhbm) {
        this.xzqhbm = xzqhbm;
    }

    public String getXzqhbm() {
        return xzqhbm;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
