/*
 * Holds the fields of a request that creates a Pin message. Recipients, attachments and options
 * are lists of the three nested beans, and beside them sit the text, timing, status and token
 * values. Callers fill the bean through setters and read it back through getters. No method
 * checks, derives or transforms any value, so whatever is stored is exactly what was set.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * 新建 Pin 消息的请求体，以 Gson 序列化。
 */
public class PinSaveBean {
    /**
     * Stored by reference. setAccepts keeps the caller's list and getAccepts hands back that same
     * list, so adding to either one changes the request. It is null until set.
     */
    private List<AcceptsBean> accepts;
    private String timingTime;
    private String content;
    private String createUserId;
    private String messageStatus;
    /**
     * These are primitive ints, so an unset optionsStatus or timingStatus reads as 0 rather than
     * as absent. The String fields, by contrast, stay null.
     */
    private int optionsStatus;
    private int timingStatus;
    private String token;
    private List<AnnexsBean> annexs;
    private List<OptionsBean> options;

    public List<AcceptsBean> getAccepts() {
        return accepts;
    }

    public void setAccepts(List<AcceptsBean> accepts) {
        this.accepts = accepts;
    }

    public String getTimingTime() {
        return timingTime;
    }

    public void setTimingTime(String timingTime) {
        this.timingTime = timingTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public int getOptionsStatus() {
        return optionsStatus;
    }

    public void setOptionsStatus(int optionsStatus) {
        this.optionsStatus = optionsStatus;
    }

    public int getTimingStatus() {
        return timingStatus;
    }

    public void setTimingStatus(int timingStatus) {
        this.timingStatus = timingStatus;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<AnnexsBean> getAnnexs() {
        return annexs;
    }

    public void setAnnexs(List<AnnexsBean> annexs) {
        this.annexs = annexs;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    /**
     * Static nested, so an instance is built as new PinSaveBean.AcceptsBean() without an outer
     * PinSaveBean. Each entry names one recipient by two id strings, and neither is derived from
     * the other.
     */
    public static class AcceptsBean {
        private String acceptBookUserId;
        private String acceptUserId;

        public String getAcceptBookUserId() {
            return acceptBookUserId;
        }

        public void setAcceptBookUserId(String acceptBookUserId) {
            this.acceptBookUserId = acceptBookUserId;
        }

        public String getAcceptUserId() {
            return acceptUserId;
        }

        public void setAcceptUserId(String acceptUserId) {
            this.acceptUserId = acceptUserId;
        }
    }

    public static class AnnexsBean {
        private String annexName;
        private String annexUrl;
        /**
         * px is an int, so an attachment whose px is never set carries 0, while its name and URL
         * stay null.
         */
        private int px;

        public String getAnnexName() {
            return annexName;
        }

        public void setAnnexName(String annexName) {
            this.annexName = annexName;
        }

        public String getAnnexUrl() {
            return annexUrl;
        }

        public void setAnnexUrl(String annexUrl) {
            this.annexUrl = annexUrl;
        }

        public int getPx() {
            return px;
        }

        public void setPx(int px) {
            this.px = px;
        }
    }

    /**
     * Holds one choice whose only value is optionsContent, kept as given.
     */
    public static class OptionsBean {
        private String optionsContent;

        public String getOptionsContent() {
            return optionsContent;
        }

        public void setOptionsContent(String optionsContent) {
            this.optionsContent = optionsContent;
        }
    }
}
