/*
 * Holds one configured entry: name and type, icon, id, main and sub titles, a service id, a URL
 * and right-hand text. Each is a String returned exactly as set. Nothing here decides whether url
 * or serviceId is used when both are present; that choice belongs to whatever reads the entry.
 */
package com.briravel.zgt.entity.thirdSpecial;

/**
 * 专题配置中的一项（广告、我的页面、搜索热词等共用）：名称、图标、跳转 url 或服务 id。
 */
public class ComsSpecialApply {
    private String applyName;
    /**
     * applyType is text, so any branch on it compares strings, and a null value matches no
     * literal.
     */
    private String applyType;
    private String iconUrl;
    private String id;
    private String resourceMainTitle;
    private String resourceSubTitle;
    /**
     * serviceId and url are independent, so setting one does not clear the other.
     */
    private String serviceId;
    private String url;
    /**
     * MineMainListBean also has a rightText. The two are separate values, and neither is copied
     * from the other here.
     */
    private String rightText;

    public String getApplyName() {
        return applyName;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getApplyType() {
        return applyType;
    }

    public void setApplyType(String applyType) {
        this.applyType = applyType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceMainTitle() {
        return resourceMainTitle;
    }

    public void setResourceMainTitle(String resourceMainTitle) {
        this.resourceMainTitle = resourceMainTitle;
    }

    public String getResourceSubTitle() {
        return resourceSubTitle;
    }

    public void setResourceSubTitle(String resourceSubTitle) {
        this.resourceSubTitle = resourceSubTitle;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
