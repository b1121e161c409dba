/*
 * Holds a count and a list of row records as plain mutable state, read and written only through
 * paired getters and setters. A caller fills the outer object with setTotal and setRows, and fills
 * each RowsBean row with its own setters. No member calls another, so no call order is required
 * and no value is checked against another. Every String and List field starts as null and every
 * int as 0 until set. Setters store the given reference and getters hand it back, so a list passed
 * in stays shared with the caller.
 */
package com.briravel.zgt.entity;

import java.util.List;

public class HomeListService {

    /**
     * Kept apart from rows: nothing here sets it from rows.size(), so a total of 40 can sit beside
     * a list of 10 rows, and a reader must not assume they match.
     */
    private int total;
    /**
     * Null until setRows runs, so code that iterates getRows() must handle null as well as an
     * empty list.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    /**
     * Takes any int, negatives included, with no check against the number of rows held.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes what later
     * calls see.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Accepts null or any list without copying it, so later edits the caller makes to that same
     * list show up here.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a row can be built and used without any HomeListService instance. Every
     * field is private and reached only through its own getter and setter pair.
     */
    public static class RowsBean {

        /**
         * No equals or hashCode is defined, so two rows with the same id are still distinct
         * objects in sets and maps.
         */
        private String id;
        private String dzsbkId;
        /**
         * Flag-like fields such as this one are Strings, not booleans, and the class gives no
         * meaning to any value; each reader decides what text counts as set, and null means it was
         * never assigned.
         */
        private String isCheckToken;
        private String isCache;
        private String nativePackage;
        private String nativeDownloadUrl;
        private String nativePage;
        private String nativeName;
        private String source;
        /**
         * Held as text, so any arithmetic on it needs a parse first, and Integer.parseInt throws
         * NumberFormatException on null, empty or non-digit text.
         */
        private String clickCount;
        private String fwdz;
        private String fwmc;
        private String icon;
        private String iconName;
        /**
         * A String, not a date type, and no format is checked here, so sorting rows by it follows
         * plain text order.
         */
        private String createTime;
        /**
         * Only a stored value: rows are not removed from the list here whatever text it holds.
         */
        private String isDelete;
        private String isHead;
        private String isLogin;
        private String isReturn;
        private String littleFwmc;
        private String sslm;
        /**
         * Fields with a Txt suffix are separate Strings beside their base field; nothing here
         * derives one from the other, so setting sslm alone leaves sslmTxt null.
         */
        private String sslmTxt;
        private String userLevel;
        private String userLevelTxt;
        private String userType;
        private String userTypeTxt;
        private String xzqhbm;
        private String xzqhbmTxt;
        /**
         * Kept as text, so comparing two values with compareTo orders them by characters: "10"
         * comes before "9".
         */
        private String androidVersion;
        private String ratelimitStrategyId;
        private String convergeId;
        /**
         * Link-like fields such as this one, serviceDetailUrl and nativeDownloadUrl are stored
         * exactly as given with no format check, so any of them may be null or empty when read.
         */
        private String androidServiceinterfaceurl;
        private String isSourceShow;
        private String sourceManager;
        private String defaultService;
        /**
         * An int, unlike the String icon field, so it reads 0 rather than null when never set, and
         * that 0 cannot be told apart from an explicit setDefaultIcon(0).
         */
        private int defaultIcon;
        private String serviceDetailUrl;
        private String isHot;
        private String pageSource;
        private String hotIcon;
        private String serviceIntroduce;
        /**
         * Not filled from list order by anything here: a row at index 3 of rows still reports 0
         * until setPosition is called.
         */
        private int position;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getClickCount() {
            return clickCount;
        }

        /**
         * Stores the text as given; no trimming or number check happens, so "12", "" and null are
         * all kept unchanged.
         */
        public void setClickCount(String clickCount) {
            this.clickCount = clickCount;
        }

        public String getFwdz() {
            return fwdz;
        }

        public void setFwdz(String fwdz) {
            this.fwdz = fwdz;
        }

        public String getFwmc() {
            return fwmc;
        }

        public void setFwmc(String fwmc) {
            this.fwmc = fwmc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getIsHead() {
            return isHead;
        }

        public void setIsHead(String isHead) {
            this.isHead = isHead;
        }

        public String getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(String isLogin) {
            this.isLogin = isLogin;
        }

        public String getIsReturn() {
            return isReturn;
        }

        public void setIsReturn(String isReturn) {
            this.isReturn = isReturn;
        }

        public String getLittleFwmc() {
            return littleFwmc;
        }

        public void setLittleFwmc(String littleFwmc) {
            this.littleFwmc = littleFwmc;
        }

        public String getSslm() {
            return sslm;
        }

        public void setSslm(String sslm) {
            this.sslm = sslm;
        }

        public String getSslmTxt() {
            return sslmTxt;
        }

        public void setSslmTxt(String sslmTxt) {
            this.sslmTxt = sslmTxt;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getUserLevelTxt() {
            return userLevelTxt;
        }

        public void setUserLevelTxt(String userLevelTxt) {
            this.userLevelTxt = userLevelTxt;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserTypeTxt() {
            return userTypeTxt;
        }

        public void setUserTypeTxt(String userTypeTxt) {
            this.userTypeTxt = userTypeTxt;
        }

        public String getXzqhbm() {
            return xzqhbm;
        }

        public void setXzqhbm(String xzqhbm) {
            this.xzqhbm = xzqhbm;
        }

        public String getXzqhbmTxt() {
            return xzqhbmTxt;
        }

        public void setXzqhbmTxt(String xzqhbmTxt) {
            this.xzqhbmTxt = xzqhbmTxt;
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

        public String getConvergeId() {
            return convergeId;
        }

        public void setConvergeId(String convergeId) {
            this.convergeId = convergeId;
        }

        public String getAndroidServiceinterfaceurl() {
            return androidServiceinterfaceurl;
        }

        public void setAndroidServiceinterfaceurl(String androidServiceinterfaceurl) {
            this.androidServiceinterfaceurl = androidServiceinterfaceurl;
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

        public String getDefaultService() {
            return defaultService;
        }

        public void setDefaultService(String defaultService) {
            this.defaultService = defaultService;
        }

        public int getDefaultIcon() {
            return defaultIcon;
        }

        public void setDefaultIcon(int defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public String getServiceDetailUrl() {
            return serviceDetailUrl;
        }

        public void setServiceDetailUrl(String serviceDetailUrl) {
            this.serviceDetailUrl = serviceDetailUrl;
        }

        public String getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getPageSource() {
            return pageSource;
        }

        public void setPageSource(String pageSource) {
            this.pageSource = pageSource;
        }

        public String getHotIcon() {
            return hotIcon;
        }

        public void setHotIcon(String hotIcon) {
            this.hotIcon = hotIcon;
        }

        public String getServiceIntroduce() {
            return serviceIntroduce;
        }

        public void setServiceIntroduce(String serviceIntroduce) {
            this.serviceIntroduce = serviceIntroduce;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Takes any int, including negatives; no range check ties it to the size of the list that
         * holds the row.
         */
        public void setPosition(int position) {
            this.position = position;
        }
    }
}
