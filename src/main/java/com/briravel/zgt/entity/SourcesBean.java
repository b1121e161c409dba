/*
 * Describes one service entry with its names and titles, icon and picture, and several URL fields.
 * It also holds two id-and-path pairs, display flags and a local added flag. Every value except
 * added is a String kept exactly as set, so callers compare flags such as isShowBack and
 * isShowHead as text. No method here picks which URL to open; the opening code reads the fields
 * one by one.
 */
package com.briravel.zgt.entity;

/**
 * 服务条目（栏目资源）：首页栏目、服务大厅、常用和我的服务列表共用，服务端 JSON 按字段名填充。
 * type 决定打开方式："0"/"3" H5，"1" 原生或 H5 地址（addressType），"2"/"5" 小程序。
 */
public class SourcesBean {
    private String addressType;
    /**
     * andriodUrl keeps that spelling in both the field and its accessors. Renaming either one
     * changes the name that property- or field-based mapping uses.
     */
    private String andriodUrl;
    private String appDesc;
    private String depName;
    /**
     * devModeType, pageOrientation and the show flags are Strings with no defaults, so a missing
     * value reads as null rather than as a neutral choice.
     */
    private String devModeType;
    private String h5Url;
    private String icon;
    private String id;
    private String isShowBack;
    private String isShowHead;
    private String mobileUrl;
    private String orginKindName;
    private String pageOrientation;
    private String picture;
    private String routineId;
    private String routinePath;
    /**
     * scourceTitle2 is separate from sourceTitle and sourceName. None of the three is derived from
     * another, so each must be set on its own.
     */
    private String scourceTitle2;
    private String sourceName;
    private String sourceTitle;
    /**
     * type is text, and calling equals on a null type throws NullPointerException. Compare from
     * the literal side, for example "0".equals(type), so that a missing type simply matches
     * nothing.
     */
    private String type;
    private String typeText;
    private String url;
    /**
     * xcxId/xcxPath and routineId/routinePath are two separate id-and-path pairs, and nothing here
     * copies one pair into the other.
     */
    private String xcxId;
    private String xcxPath;
    /**
     * This is the only primitive field. It is false on every new instance and changes only through
     * setAdded.
     */
    private boolean added;
    /**
     * serverId is independent of id. Both are Strings, and either may be null.
     */
    private String serverId;

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getAndriodUrl() {
        return andriodUrl;
    }

    public void setAndriodUrl(String andriodUrl) {
        this.andriodUrl = andriodUrl;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDevModeType() {
        return devModeType;
    }

    public void setDevModeType(String devModeType) {
        this.devModeType = devModeType;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsShowBack() {
        return isShowBack;
    }

    public void setIsShowBack(String isShowBack) {
        this.isShowBack = isShowBack;
    }

    public String getIsShowHead() {
        return isShowHead;
    }

    public void setIsShowHead(String isShowHead) {
        this.isShowHead = isShowHead;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getOrginKindName() {
        return orginKindName;
    }

    public void setOrginKindName(String orginKindName) {
        this.orginKindName = orginKindName;
    }

    public String getPageOrientation() {
        return pageOrientation;
    }

    public void setPageOrientation(String pageOrientation) {
        this.pageOrientation = pageOrientation;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRoutineId() {
        return routineId;
    }

    public void setRoutineId(String routineId) {
        this.routineId = routineId;
    }

    public String getRoutinePath() {
        return routinePath;
    }

    public void setRoutinePath(String routinePath) {
        this.routinePath = routinePath;
    }

    public String getScourceTitle2() {
        return scourceTitle2;
    }

    public void setScourceTitle2(String scourceTitle2) {
        this.scourceTitle2 = scourceTitle2;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getXcxId() {
        return xcxId;
    }

    public void setXcxId(String xcxId) {
        this.xcxId = xcxId;
    }

    public String getXcxPath() {
        return xcxPath;
    }

    public void setXcxPath(String xcxPath) {
        this.xcxPath = xcxPath;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
