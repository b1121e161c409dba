/*
 * Mutable holder for one entry that owns a list of nested SourcesBean records; callers fill it
 * through setters and walk getSources() to reach each record. Apart from id, columnName and
 * sources, every outer field is typed Object, and the nested class mixes String and Object fields,
 * so readers must check the runtime type before casting. Each accessor only reads or writes its
 * own field, with no validation, copying or defaults, so every field is null until set.
 */
package com.briravel.zgt.entity;

import java.util.List;

public class TuiJianBean {

    /**
     * id and columnName are the only String fields in the outer class, so they are the only ones
     * readable as text without a cast or toString().
     */
    private String id;
    private String columnName;
    /**
     * Typed Object, so whatever value is assigned is kept as is; a caller that needs a String must
     * test with instanceof first, since casting an Integer to String throws ClassCastException.
     */
    private Object columnCode;
    private Object columnDesc;
    private Object type;
    private Object isPublic;
    private Object icon;
    private Object columnOrder;
    private Object xzqhBm;
    private Object channelId;
    /**
     * Counterparts of SourcesBean's createdTime and updatedTime by meaning of name only: here they
     * are spelled createTime/updateTime and typed Object, so the pairs match neither by name nor
     * by type.
     */
    private Object createTime;
    private Object updateTime;
    private Object columnAlias;
    private Object page;
    private Object holeNum;
    private Object picture;
    private Object status;
    /**
     * Null until setSources runs, so iteration must guard for null as well as for an empty list.
     */
    private List<SourcesBean> sources;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Returns Object; callers decide how to read it, for example String.valueOf, which turns null
     * into the text "null" rather than throwing.
     */
    public Object getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(Object columnCode) {
        this.columnCode = columnCode;
    }

    public Object getColumnDesc() {
        return columnDesc;
    }

    public void setColumnDesc(Object columnDesc) {
        this.columnDesc = columnDesc;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Object isPublic) {
        this.isPublic = isPublic;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public Object getColumnOrder() {
        return columnOrder;
    }

    public void setColumnOrder(Object columnOrder) {
        this.columnOrder = columnOrder;
    }

    /**
     * Returns Object here while SourcesBean.getXzqhBm returns String; equals from this value still
     * works when it holds a String, because equals dispatches on the runtime type, but it throws
     * NullPointerException if this value is null.
     */
    public Object getXzqhBm() {
        return xzqhBm;
    }

    public void setXzqhBm(Object xzqhBm) {
        this.xzqhBm = xzqhBm;
    }

    public Object getChannelId() {
        return channelId;
    }

    public void setChannelId(Object channelId) {
        this.channelId = channelId;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getColumnAlias() {
        return columnAlias;
    }

    public void setColumnAlias(Object columnAlias) {
        this.columnAlias = columnAlias;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public Object getHoleNum() {
        return holeNum;
    }

    public void setHoleNum(Object holeNum) {
        this.holeNum = holeNum;
    }

    public Object getPicture() {
        return picture;
    }

    public void setPicture(Object picture) {
        this.picture = picture;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding or removing through it changes this bean's
     * contents.
     */
    public List<SourcesBean> getSources() {
        return sources;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list are visible
     * here.
     */
    public void setSources(List<SourcesBean> sources) {
        this.sources = sources;
    }

    /**
     * Static nested, so instances exist without an outer TuiJianBean; each one holds a single
     * record of the list, with no back-reference to the bean that contains it.
     */
    public static class SourcesBean {

        private String id;
        /**
         * String here but Object in the outer class, so the same property name has a different
         * type depending on which level is read.
         */
        private String type;
        /**
         * typeText, like the other Object fields here, may hold any runtime type; only the
         * String-typed fields can be used as text directly.
         */
        private Object typeText;
        private String sourceCode;
        private String sourceName;
        private Object picture;
        private String icon;
        private String url;
        private Object serverId;
        private String xzqhBm;
        private Object desc;
        private Object sourceTitle;
        private Object scourceTitle2;
        /**
         * createdTime and updatedTime are plain Strings, not date types, so compareTo orders them
         * by characters and any parsing into times is left to the caller.
         */
        private String createdTime;
        private String updatedTime;
        private String columnId;
        private String holeCode;
        private String status;
        /**
         * The validity window is typed Object, unlike the String timestamps above, so the two
         * kinds of time value need different handling before they can be compared.
         */
        private Object validBeginDate;
        private Object validEndDate;
        private String columnName;
        /**
         * The three routine fields are Object and independent of each other; nothing here checks
         * that they are set together.
         */
        private Object routineId;
        private Object routinePath;
        private Object routineParams;
        private String channelId;
        /**
         * andriodPack, andriodDownloadUrl and andriodName are Object while andriodUrl and iosUrl
         * are String; accessor names follow these field names exactly, such as getAndriodPack.
         */
        private Object andriodPack;
        private Object andriodDownloadUrl;
        private String andriodUrl;
        private String devModeType;
        private Object andriodName;
        private Object urlScheme;
        private Object appStore;
        private String iosUrl;
        /**
         * columnSourceId is Object while columnId above is String, so the two id-like fields need
         * different handling.
         */
        private Object columnSourceId;

        public String getDevModeType() {
            return devModeType;
        }

        public void setDevModeType(String devModeType) {
            this.devModeType = devModeType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Like every getter in this class, returns the field directly with no fallback, so an
         * unset typeText comes back as null.
         */
        public Object getTypeText() {
            return typeText;
        }

        public void setTypeText(Object typeText) {
            this.typeText = typeText;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public Object getPicture() {
            return picture;
        }

        public void setPicture(Object picture) {
            this.picture = picture;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getServerId() {
            return serverId;
        }

        public void setServerId(Object serverId) {
            this.serverId = serverId;
        }

        public String getXzqhBm() {
            return xzqhBm;
        }

        public void setXzqhBm(String xzqhBm) {
            this.xzqhBm = xzqhBm;
        }

        public Object getDesc() {
            return desc;
        }

        public void setDesc(Object desc) {
            this.desc = desc;
        }

        public Object getSourceTitle() {
            return sourceTitle;
        }

        public void setSourceTitle(Object sourceTitle) {
            this.sourceTitle = sourceTitle;
        }

        public Object getScourceTitle2() {
            return scourceTitle2;
        }

        public void setScourceTitle2(Object scourceTitle2) {
            this.scourceTitle2 = scourceTitle2;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getHoleCode() {
            return holeCode;
        }

        public void setHoleCode(String holeCode) {
            this.holeCode = holeCode;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns Object; a caller comparing begin and end must first establish what type each
         * holds, since nothing makes the two the same type.
         */
        public Object getValidBeginDate() {
            return validBeginDate;
        }

        public void setValidBeginDate(Object validBeginDate) {
            this.validBeginDate = validBeginDate;
        }

        public Object getValidEndDate() {
            return validEndDate;
        }

        public void setValidEndDate(Object validEndDate) {
            this.validEndDate = validEndDate;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public Object getRoutineId() {
            return routineId;
        }

        public void setRoutineId(Object routineId) {
            this.routineId = routineId;
        }

        public Object getRoutinePath() {
            return routinePath;
        }

        public void setRoutinePath(Object routinePath) {
            this.routinePath = routinePath;
        }

        public Object getRoutineParams() {
            return routineParams;
        }

        public void setRoutineParams(Object routineParams) {
            this.routineParams = routineParams;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public Object getAndriodPack() {
            return andriodPack;
        }

        public void setAndriodPack(Object andriodPack) {
            this.andriodPack = andriodPack;
        }

        public Object getAndriodDownloadUrl() {
            return andriodDownloadUrl;
        }

        public void setAndriodDownloadUrl(Object andriodDownloadUrl) {
            this.andriodDownloadUrl = andriodDownloadUrl;
        }

        public String getAndriodUrl() {
            return andriodUrl;
        }

        public void setAndriodUrl(String andriodUrl) {
            this.andriodUrl = andriodUrl;
        }

        public Object getAndriodName() {
            return andriodName;
        }

        public void setAndriodName(Object andriodName) {
            this.andriodName = andriodName;
        }

        public Object getUrlScheme() {
            return urlScheme;
        }

        public void setUrlScheme(Object urlScheme) {
            this.urlScheme = urlScheme;
        }

        public Object getAppStore() {
            return appStore;
        }

        public void setAppStore(Object appStore) {
            this.appStore = appStore;
        }

        public String getIosUrl() {
            return iosUrl;
        }

        public void setIosUrl(String iosUrl) {
            this.iosUrl = iosUrl;
        }

        public Object getColumnSourceId() {
            return columnSourceId;
        }

        public void setColumnSourceId(Object columnSourceId) {
            this.columnSourceId = columnSourceId;
        }
    }
}
