/*
 * Models a list response: total carries a count and rows carries the row objects, each RowsBean
 * describing one entry with ids, icon data, many String-typed flags and native-app fields. Gson
 * maps JSON into these classes by field name. Three RowsBean fields also accept alternate JSON
 * keys, so payloads that name those values differently land in the same field. Every accessor is a
 * plain get or set with no checks, so flags stay as text and callers compare strings, not
 * booleans.
 */
package com.briravel.zgt.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MiddleInfo {

    /**
     * total is taken as given; nothing here keeps it equal to rows.size().
     */
    private int total;
    /**
     * Stays null when the JSON has no rows key, so callers must handle null as well as an empty
     * list.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested row type with an implicit no-arg constructor. Gson can create instances
     * through that constructor, which also runs the isBanner initialiser.
     */
    public static class RowsBean {

        private String androidVersion;
        /**
         * clickCount is text, so callers must parse it before any arithmetic, and Integer.parseInt
         * throws NumberFormatException on null or non-numeric input.
         */
        private String clickCount;
        private String createTime;
        private String dzsbkId;
        /**
         * When reading JSON, Gson fills finalId from whichever of finalId, bmfwId or id appears;
         * for {"bmfwId":"7"}, getFinalId() returns "7". When writing JSON, the key is always
         * finalId. If a payload carries more than one of these keys, the one processed last wins.
         */
        @SerializedName(value = "finalId", alternate = {"bmfwId", "id"})
        private String finalId;
        /**
         * Same mechanism: fwdz takes the value of fwdz, linkUrl or jumpurl when reading, and is
         * written back out only under fwdz.
         */
        @SerializedName(value = "fwdz", alternate = {"linkUrl", "jumpurl"})
        private String fwdz;
        /**
         * fwmc takes fwmc, figureName or name; for example, {"name":"A"} gives getFwmc() the value
         * "A", and serialising writes it back as "fwmc":"A".
         */
        @SerializedName(value = "fwmc", alternate = {"figureName", "name"})
        private String fwmc;
        private String icon;
        private String iconName;
        /**
         * These is* fields are Strings, not booleans. They hold whatever text the payload sent,
         * and a missing key leaves them null, so callers need a null check before comparing.
         */
        private String isCache;
        private String isCheckToken;
        private String isDelete;
        private String isHead;
        private String isLogin;
        private String isReturn;
        private String isSourceShow;
        private String littleFwmc;
        /**
         * The four native* fields are stored side by side and read separately; nothing here
         * requires them to be set together or checks that they agree.
         */
        private String nativeDownloadUrl;
        private String nativeName;
        private String nativePackage;
        private String nativePage;
        private String pageSource;
        /**
         * Kept only as an opaque String id; this class does no limiting of its own.
         */
        private String ratelimitStrategyId;
        private String serviceIntroduce;//服务介绍
        private String serviceDetailUrl;//服务详情url

        private String source;
        private String sourceManager;
        private String sslm;
        private String sslmTxt;
        private String userLevel;
        private String userLevelTxt;
        private String userType;
        private String userTypeTxt;
        private String xzqhbm;
        private String xzqhbmTxt;
        /**
         * The only field with an initialiser. It starts as the String "false", so a row built
         * without an isBanner key still returns non-null from getIsBanner(), whereas every other
         * field returns null in that case.
         */
        private String isBanner = "false";

        public String getDzsbkId() {
            return dzsbkId;
        }

        public void setDzsbkId(String dzsbkId) {
            this.dzsbkId = dzsbkId;
        }

        public String getIsCheckToken() {
            return isCheckToken;
        }

        public void setIsCheckToken(String isCheckToken) {
            this.isCheckToken = isCheckToken;
        }

        public String getIsCache() {
            return isCache;
        }

        public void setIsCache(String isCache) {
            this.isCache = isCache;
        }

        public String getNativePackage() {
            return nativePackage;
        }

        public void setNativePackage(String nativePackage) {
            this.nativePackage = nativePackage;
        }

        public String getNativeDownloadUrl() {
            return nativeDownloadUrl;
        }

        public void setNativeDownloadUrl(String nativeDownloadUrl) {
            this.nativeDownloadUrl = nativeDownloadUrl;
        }

        public String getNativePage() {
            return nativePage;
        }

        public void setNativePage(String nativePage) {
            this.nativePage = nativePage;
        }

        public String getNativeName() {
            return nativeName;
        }

        public void setNativeName(String nativeName) {
            this.nativeName = nativeName;
        }

        public String getUserTypeTxt() {
            return userTypeTxt;
        }

        public void setUserTypeTxt(String userTypeTxt) {
            this.userTypeTxt = userTypeTxt;
        }

        public String getUserLevelTxt() {
            return userLevelTxt;
        }

        public void setUserLevelTxt(String userLevelTxt) {
            this.userLevelTxt = userLevelTxt;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsHead() {
            return isHead;
        }

        public void setIsHead(String isHead) {
            this.isHead = isHead;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getFwmc() {
            return fwmc;
        }

        public void setFwmc(String fwmc) {
            this.fwmc = fwmc;
        }

        public String getFinalId() {
            return finalId;
        }

        public void setFinalId(String finalId) {
            this.finalId = finalId;
        }

        public String getFwdz() {
            return fwdz;
        }

        public void setFwdz(String fwdz) {
            this.fwdz = fwdz;
        }

        public String getSslmTxt() {
            return sslmTxt;
        }

        public void setSslmTxt(String sslmTxt) {
            this.sslmTxt = sslmTxt;
        }

        public String getSslm() {
            return sslm;
        }

        public void setSslm(String sslm) {
            this.sslm = sslm;
        }

        public String getLittleFwmc() {
            return littleFwmc;
        }

        public void setLittleFwmc(String littleFwmc) {
            this.littleFwmc = littleFwmc;
        }

        public String getClickCount() {
            return clickCount;
        }

        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getXzqhbmTxt() {
            return xzqhbmTxt;
        }

        public void setXzqhbmTxt(String xzqhbmTxt) {
            this.xzqhbmTxt = xzqhbmTxt;
        }

        public String getXzqhbm() {
            return xzqhbm;
        }

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getRatelimitStrategyId() {
            return ratelimitStrategyId;
        }

        public void setRatelimitStrategyId(String ratelimitStrategyId) {
            this.ratelimitStrategyId = ratelimitStrategyId;
        }

        public String getIsSourceShow() {
            return isSourceShow;
        }

        public void setIsSourceShow(String isSourceShow) {
            this.isSourceShow = isSourceShow;
        }

        public String getSourceManager() {
            return sourceManager;
        }

        public void setSourceManager(String sourceManager) {
            this.sourceManager = sourceManager;
        }

        public String getIsBanner() {
            return isBanner;
        }

        /**
         * Passing null here replaces the "false" default, after which getIsBanner() returns null.
         */
        public void setIsBanner(String isBanner) {
            this.isBanner = isBanner;
        }

        public String getPageSource() {
            return pageSource;
        }

        public void setPageSource(String pageSource) {
            this.pageSource = pageSource;
        }

        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        public void setServiceIntroduce(String serviceIntroduce) {
            this.serviceIntroduce = serviceIntroduce;
        }

        public String getServiceDetailUrl() {
            return serviceDetailUrl;
        }

        public void setServiceDetailUrl(String serviceDetailUrl) {
            this.serviceDetailUrl = serviceDetailUrl;
        }
    }
}
