/*
 * Carries what a client needs to join a meeting as one serializable value: addresses, credentials,
 * ids, timing strings and limits, plus two nested holders, one for the host account details and
 * one for the free-period times. Every member is a plain field with a getter and setter, and
 * nothing is validated, defaulted or derived. Unset references stay null, numbers stay 0 and flags
 * stay false. The nested types are static, so they can be built without an outer instance, and
 * they stay Serializable so the outer object still serializes when those fields are set.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

/**
 * 加入会议时的会议信息
 */

public class JoinMeetingInfoBean implements Serializable {

    //会议启动时间
    private String startTime;
    //会议链接
    private String joinUrl;
    //会议密码
    private String password;
    //会议连接的地址
    private String meeting_node_url;
    /**
     * A primitive long, so it reads as 0 when never set and an unset id cannot be told apart from
     * an id of 0.
     */
    private long deviceIdForApp;
    //当前正在开会的会议Id
    private long onShowMeetingId;
    //本会议初始化信息
    private MasterZoomInfoBean masterZoomInfo;
    //当前用户驯职务个人会议ID
    private String pmi;
    //当前加入的会议标题
    private String title;
    //预约的房间是否存在
    private boolean isExist;
    //可以继续连接的会议Id
    private long connectMeetingId;
    /**
     * Kept as a plain String and returned as is; this class does no check or expiry handling on
     * it.
     */
    private String token;
    /**
     * The limit, remind and start times here are Strings, so the code that reads them must parse
     * them into numbers or dates itself.
     */
    private String meetingLimitTime;
    private String zoomMeetingPassword;
    /**
     * An int with no named values in this class, so callers must agree on the codes themselves.
     */
    private int feeType;
    private String  meetingRemindTime;
    /**
     * Null until set, so code that reads remindTime or overTime through it must check for null
     * first.
     */
    private FreeTimeBean freeTime;
    /**
     * The RTC, area and app-id values are opaque Strings that pass through unchanged.
     */
    private String sdkRtcUrl;
    private String fxRtcInfo;
    private String areaCode;
    private String sdkAppId;
    /**
     * A primitive int, so a limit that was never set reads as 0 and cannot be told apart from a
     * real limit of 0.
     */
    private int maxPersonCount;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMeeting_node_url() {
        return meeting_node_url;
    }

    public void setMeeting_node_url(String meeting_node_url) {
        this.meeting_node_url = meeting_node_url;
    }

    public long getDeviceIdForApp() {
        return deviceIdForApp;
    }

    public void setDeviceIdForApp(long deviceIdForApp) {
        this.deviceIdForApp = deviceIdForApp;
    }

    public long getOnShowMeetingId() {
        return onShowMeetingId;
    }

    public void setOnShowMeetingId(long onShowMeetingId) {
        this.onShowMeetingId = onShowMeetingId;
    }

    public MasterZoomInfoBean getMasterZoomInfo() {
        return masterZoomInfo;
    }

    public void setMasterZoomInfo(MasterZoomInfoBean masterZoomInfo) {
        this.masterZoomInfo = masterZoomInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPmi() {
        return pmi;
    }

    public void setPmi(String pmi) {
        this.pmi = pmi;
    }

    /**
     * Named getIsExist/setIsExist rather than isExist, so JavaBeans introspection sees a property
     * called isExist, not exist. Renaming either method changes that property name.
     */
    public boolean getIsExist() {
        return isExist;
    }

    public void setIsExist(boolean exist) {
        isExist = exist;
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

    public String getMeetingLimitTime() {
        return meetingLimitTime;
    }

    public void setMeetingLimitTime(String meetingLimitTime) {
        this.meetingLimitTime = meetingLimitTime;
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

    public String getMeetingRemindTime() {
        return meetingRemindTime;
    }

    public void setMeetingRemindTime(String meetingRemindTime) {
        this.meetingRemindTime = meetingRemindTime;
    }

    public FreeTimeBean getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(FreeTimeBean freeTime) {
        this.freeTime = freeTime;
    }

    public String getSdkRtcUrl() {
        return sdkRtcUrl;
    }

    public void setSdkRtcUrl(String sdkRtcUrl) {
        this.sdkRtcUrl = sdkRtcUrl;
    }

    public String getFxRtcInfo() {
        return fxRtcInfo;
    }

    public void setFxRtcInfo(String fxRtcInfo) {
        this.fxRtcInfo = fxRtcInfo;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public int getMaxPersonCount() {
        return maxPersonCount;
    }

    public void setMaxPersonCount(int maxPersonCount) {
        this.maxPersonCount = maxPersonCount;
    }

    /**
     * Builds a one-line text form by concatenation, and null fields appear as the word null. The
     * nested holders do not override toString, so masterZoomInfo and freeTime print as a class
     * name and hash.
     */
    @Override
    public String toString() {
        return "JoinMeetingInfoBean{" +
                "password='" + password + '\'' +
                ", meeting_node_url='" + meeting_node_url + '\'' +
                ", deviceIdForApp=" + deviceIdForApp +
                ", onShowMeetingId=" + onShowMeetingId +
                ", masterZoomInfo=" + masterZoomInfo +
                ", pmi='" + pmi + '\'' +
                ", title='" + title + '\'' +
                ", isExist=" + isExist +
                ", connectMeetingId=" + connectMeetingId +
                ", token='" + token + '\'' +
                ", meetingLimitTime='" + meetingLimitTime + '\'' +
                ", zoomMeetingPassword='" + zoomMeetingPassword + '\'' +
                ", feeType=" + feeType +
                ", meetingRemindTime='" + meetingRemindTime + '\'' +
                ", freeTime=" + freeTime +
                ", joinUrl='" + joinUrl + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }

    /**
     * Static nested holder for the host account details attached to a join. Here initiator is a
     * long, while MeetinginfoEntity holds initiator as a String.
     */
    public static class MasterZoomInfoBean implements Serializable {

        private String zoomEmail;
        private String zoomPassword;
        private long initiator;
        /**
         * A second password form kept next to zoomPassword; the two are set independently and
         * nothing keeps them in step.
         */
        private String zoomPasswordEncrypt;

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

        public long getInitiator() {
            return initiator;
        }

        public void setInitiator(long initiator) {
            this.initiator = initiator;
        }

        public String getZoomPasswordEncrypt() {
            return zoomPasswordEncrypt;
        }

        public void setZoomPasswordEncrypt(String zoomPasswordEncrypt) {
            this.zoomPasswordEncrypt = zoomPasswordEncrypt;
        }
    }


    /**
     * Static nested holder for the two time Strings reached through the freeTime field; both stay
     * null until set.
     */
    public static class FreeTimeBean implements Serializable {
        private String remindTime;
        private String overTime;

        public String getRemindTime() {
            return remindTime;
        }

        public void setRemindTime(String remindTime) {
            this.remindTime = remindTime;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }
    }
}
