/*
 * Holds one message form entry: its name, id, image address, a do-not-disturb switch, a long px
 * value, an int read state and a text state. It also holds one nested MessagePushLogVoEntity
 * describing a pushed message. Both classes are plain mutable holders. Each field is read and
 * written only through its own getter and setter, and nothing validates or derives values, so
 * whatever a caller or a deserializer puts in comes back unchanged.
 */
package com.briravel.zgt.entity;

public class MessageFormsBean {
  
    private String formsName;
    private String id;
    private String imgUrl;
    /**
     * The accessors isOpenNotDisturb() and setOpenNotDisturb() follow the JavaBeans boolean
     * pattern for a property named openNotDisturb, while the field itself is named
     * isOpenNotDisturb, so anything that maps by field name sees the longer name. The field starts
     * false.
     */
    private boolean isOpenNotDisturb;
    /**
     * Null until setMessagePushLogVo is called, so callers reading the nested record's fields must
     * check for null first.
     */
    private MessagePushLogVoEntity messagePushLogVo;
    /**
     * Being a primitive long, px reads as 0 when never set.
     */
    private long px;
    /**
     * 未读消息
     */
    private int readsState;
    /**
     * state is free text, unlike readsState, which is an int; neither is checked against any set
     * of allowed values here.
     */
    private String state;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessagePushLogVo(MessagePushLogVoEntity messagePushLogVo) {
        this.messagePushLogVo = messagePushLogVo;
    }

    public void setPx(long px) {
        this.px = px;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setFormsName(String formsName) {
        this.formsName = formsName;
    }

    public void setReadsState(int readsState) {
        this.readsState = readsState;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public MessagePushLogVoEntity getMessagePushLogVo() {
        return messagePushLogVo;
    }

    public long getPx() {
        return px;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getFormsName() {
        return formsName;
    }

    public int getReadsState() {
        return readsState;
    }

    public boolean isOpenNotDisturb() {
        return isOpenNotDisturb;
    }

    public void setOpenNotDisturb(boolean openNotDisturb) {
        isOpenNotDisturb = openNotDisturb;
    }

    /**
     * Static nested class, so it can be created without an outer MessageFormsBean. Its own
     * formsName and id are separate from the outer bean's fields of the same names and are not
     * kept in step with them.
     */
    public static class MessagePushLogVoEntity {
        private String context;
        /**
         * createTime, sendTime and updateTime are Strings, so no date parsing happens here and any
         * ordering done on them by callers compares text, not time.
         */
        private String createTime;
        private String formsName;
        private String id;
        /**
         * isShowDetails is a String rather than a boolean and is null until set, so callers
         * compare its text after a null check.
         */
        private String isShowDetails;
        private String messageFormsId;
        private String messageHeadline;
        private String messageViceHeadline;
        /**
         * position and sendMode are ints and read as 0 when never set, while the other fields here
         * are Strings (null) or the boolean isArrow.
         */
        private int position;
        private String pushAim;
        private int sendMode;
        private String sendTime;
        private String updateTime;
        private String value;

        /**
         * Explicitly initialised to false, the same as the boolean default. isArrow() and
         * setArrow() again follow the boolean property pattern for the name "arrow".
         */
        private boolean isArrow=false;

        public boolean isArrow() {
            return isArrow;
        }

        public void setArrow(boolean arrow) {
            isArrow = arrow;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setMessageViceHeadline(String messageViceHeadline) {
            this.messageViceHeadline = messageViceHeadline;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMessageFormsId(String messageFormsId) {
            this.messageFormsId = messageFormsId;
        }

        public void setMessageHeadline(String messageHeadline) {
            this.messageHeadline = messageHeadline;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsShowDetails(String isShowDetails) {
            this.isShowDetails = isShowDetails;
        }

        public void setSendMode(int sendMode) {
            this.sendMode = sendMode;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setPushAim(String pushAim) {
            this.pushAim = pushAim;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getMessageViceHeadline() {
            return messageViceHeadline;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMessageFormsId() {
            return messageFormsId;
        }

        public String getMessageHeadline() {
            return messageHeadline;
        }

        public String getContext() {
            return context;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getId() {
            return id;
        }

        public String getIsShowDetails() {
            return isShowDetails;
        }

        public int getSendMode() {
            return sendMode;
        }

        public String getValue() {
            return value;
        }

        public String getPushAim() {
            return pushAim;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getFormsName() {
            return formsName;
        }

        public void setFormsName(String formsName) {
            this.formsName = formsName;
        }
    }

}
