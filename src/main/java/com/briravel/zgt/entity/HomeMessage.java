package com.briravel.zgt.entity;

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
