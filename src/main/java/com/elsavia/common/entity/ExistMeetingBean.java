/*
 * Serializable answer to whether a meeting exists: an outer isExist flag and role name, plus a
 * nested MeetingInfoBean with the meeting's URLs, ids, passwords, token, timing strings, fee type,
 * title, device id and its own isExist flag. MeetingInfoBean in turn nests MasterZoomInfoBean,
 * holding the initiator and the Zoom account fields. All three classes are Serializable, so the
 * full tree serializes as one object, and each nested reference is null until it is set. The outer
 * and inner isExist fields are independent, and no code here keeps them in agreement.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class ExistMeetingBean implements Serializable {

    /**
     * Read and written only through getIsExist and setIsExist. There is no isExist() accessor on
     * this outer class.
     */
    private boolean isExist;
    private MeetingInfoBean meetingInfo;
    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Null until setMeetingInfo is called, so callers must check it before reading any nested
     * field.
     */
    public MeetingInfoBean getMeetingInfo() {
        return meetingInfo;
    }

    public void setMeetingInfo(MeetingInfoBean meetingInfo) {
        this.meetingInfo = meetingInfo;
    }

    public boolean getIsExist() {
        return isExist;
    }

    public void setIsExist(boolean isExist) {
        this.isExist = isExist;
    }

    public static class MeetingInfoBean implements Serializable {

        private String startTime;
        private String joinUrl;
        private String meeting_node_url;
        private String meetingLimitTime;
        /**
         * An int, while connectMeetingId is a long, so values outside the int range cannot be held
         * in this field.
         */
        private int onShowMeetingId;
        private String zoomMeetingPassword;
        private int feeType;
        private String pmi;
        private long connectMeetingId;
        private String token;
        private String password;
        private String meetingRemindTime;
        private long deviceIdForApp;
        private MasterZoomInfoBean masterZoomInfo;
        /**
         * Reached through two accessor pairs, isExist/setExist and isIsExist/setIsExist, which all
         * act on this one field. A write through either pair is seen by both getters.
         */
        private boolean isExist;
        private String title;

        /**
         * Returns the same field as isIsExist below.
         */
        public boolean isExist() {
            return isExist;
        }

        public void setExist(boolean exist) {
            isExist = exist;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getJoinUrl() {
            return joinUrl;
        }

        public void setJoinUrl(String joinUrl) {
            this.joinUrl = joinUrl;
        }

        public String getMeeting_node_url() {
            return meeting_node_url;
        }

        public void setMeeting_node_url(String meeting_node_url) {
            this.meeting_node_url = meeting_node_url;
        }

        public String getMeetingLimitTime() {
            return meetingLimitTime;
        }

        public void setMeetingLimitTime(String meetingLimitTime) {
            this.meetingLimitTime = meetingLimitTime;
        }

        public int getOnShowMeetingId() {
            return onShowMeetingId;
        }

        public void setOnShowMeetingId(int onShowMeetingId) {
            this.onShowMeetingId = onShowMeetingId;
        }

        public String getZoomMeetingPassword() {
            return zoomMeetingPassword;
        }

        public void setZoomMeetingPassword(String zoomMeetingPassword) {
            this.zoomMeetingPassword = zoomMeetingPassword;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public String getPmi() {
            return pmi;
        }

        public void setPmi(String pmi) {
            this.pmi = pmi;
        }

        public long getConnectMeetingId() {
            return connectMeetingId;
        }

        public void setConnectMeetingId(long connectMeetingId) {
            this.connectMeetingId = connectMeetingId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getMeetingRemindTime() {
            return meetingRemindTime;
        }

        public void setMeetingRemindTime(String meetingRemindTime) {
            this.meetingRemindTime = meetingRemindTime;
        }

        public long getDeviceIdForApp() {
            return deviceIdForApp;
        }

        public void setDeviceIdForApp(long deviceIdForApp) {
            this.deviceIdForApp = deviceIdForApp;
        }

        public MasterZoomInfoBean getMasterZoomInfo() {
            return masterZoomInfo;
        }

        public void setMasterZoomInfo(MasterZoomInfoBean masterZoomInfo) {
            this.masterZoomInfo = masterZoomInfo;
        }

        /**
         * Duplicates isExist(); both read the same field.
         */
        public boolean isIsExist() {
            return isExist;
        }

        public void setIsExist(boolean isExist) {
            this.isExist = isExist;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Nested Serializable holding the initiator as a long plus the Zoom email and the Zoom
         * password in plain and encrypted forms. Nothing here converts between the two password
         * forms or checks that they match.
         */
        public static class MasterZoomInfoBean implements Serializable {

            private long initiator;
            private String zoomEmail;
            private String zoomPassword;
            private String zoomPasswordEncrypt;

            public long getInitiator() {
                return initiator;
            }

            public void setInitiator(long initiator) {
                this.initiator = initiator;
            }

            public String getZoomEmail() {
                return zoomEmail;
            }

            public void setZoomEmail(String zoomEmail) {
                this.zoomEmail = zoomEmail;
            }

            public String getZoomPassword() {
                return zoomPassword;
            }

            public void setZoomPassword(String zoomPassword) {
                this.zoomPassword = zoomPassword;
            }

            public String getZoomPasswordEncrypt() {
                return zoomPasswordEncrypt;
            }

            public void setZoomPasswordEncrypt(String zoomPasswordEncrypt) {
                this.zoomPasswordEncrypt = zoomPasswordEncrypt;
            }
        }
    }
}
