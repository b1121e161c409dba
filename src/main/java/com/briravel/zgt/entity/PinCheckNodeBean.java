/*
 * Holds the receipt summary of a Pin message in three lists: people who replied, people who did
 * not, and for each option the people who chose it. The per-option lists reuse AcceptListBean, so
 * an option's choosers carry the same fields, receipt time included, as the main replied list. All
 * three lists stay null unless set, and nothing here keeps them consistent with each other or with
 * counts held elsewhere.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * Pin 回执情况：已回执、未回执以及各选项的选择人。
 */
public class PinCheckNodeBean {
    /**
     * The lists are independent; nothing here stops a person in acceptList from also appearing
     * under an option's accepts, or removes duplicates.
     */
    private List<AcceptListBean> acceptList;
    private List<NoAcceptListBean> noAcceptList;
    private List<OptionsListBean> optionsList;

    public List<AcceptListBean> getAcceptList() {
        return acceptList;
    }

    public void setAcceptList(List<AcceptListBean> acceptList) {
        this.acceptList = acceptList;
    }

    public List<NoAcceptListBean> getNoAcceptList() {
        return noAcceptList;
    }

    public void setNoAcceptList(List<NoAcceptListBean> noAcceptList) {
        this.noAcceptList = noAcceptList;
    }

    public List<OptionsListBean> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<OptionsListBean> optionsList) {
        this.optionsList = optionsList;
    }

    /**
     * A person who replied, with receipt time as text, head image and name; the same type also
     * lists the choosers of each option.
     */
    public static class AcceptListBean {
        private String bookUserId;
        private String receiptTime;
        private String userHead;
        private String userName;

        public String getBookUserId() {
            return bookUserId;
        }

        public void setBookUserId(String bookUserId) {
            this.bookUserId = bookUserId;
        }

        public String getReceiptTime() {
            return receiptTime;
        }

        public void setReceiptTime(String receiptTime) {
            this.receiptTime = receiptTime;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * A person who has not replied; it lacks receiptTime, so it is a separate type from
     * AcceptListBean even though its other fields match.
     */
    public static class NoAcceptListBean {
        private String bookUserId;
        private String userHead;
        private String userName;

        public String getBookUserId() {
            return bookUserId;
        }

        public void setBookUserId(String bookUserId) {
            this.bookUserId = bookUserId;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * One option's text and the people who picked it; an option chosen by two people has an
     * accepts list of size two.
     */
    public static class OptionsListBean {
        private List<AcceptListBean> accepts;
        private String optionsContent;

        public List<AcceptListBean> getAccepts() {
            return accepts;
        }

        public void setAccepts(List<AcceptListBean> accepts) {
            this.accepts = accepts;
        }

        public String getOptionsContent() {
            return optionsContent;
        }

        public void setOptionsContent(String optionsContent) {
            this.optionsContent = optionsContent;
        }
    }
}
