/*
 * Holds one home message row, a headline and its send time as text; the outer class has no fields
 * of its own and only groups ListBean.
 */
package com.briravel.zgt.entity;

/**
 * 首页消息列表。
 */
public class HomeMessage {
    public static class ListBean {
        private String messageHeadline;
        private String sendTime;

        public String getMessageHeadline() {
            return messageHeadline;
        }

        public void setMessageHeadline(String messageHeadline) {
            this.messageHeadline = messageHeadline;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
