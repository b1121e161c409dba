/*
 * Serializable bean holding the details of a created meeting: node, join, RTC and collaboration
 * URLs, passwords and host key, meeting id and initiator, timing strings, fee type, token, title,
 * device id, role name, the nested FreeTimeBean, Zoom account fields, area code, SDK app id and
 * the person limit. Every accessor passes values through unchanged. Nothing derives one field from
 * another or checks formats. FreeTimeBean is itself Serializable, so the whole object graph can be
 * serialized together, and a null freeTime simply stays null.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class CreateMeetingInfoBean implements Serializable {
    /**
     * The snake-case name is used as it stands. Renaming the field changes its serialized name, so
     * data written under the old name would no longer fill it.
     */
    private String meeting_node_url;
    private String password;
    /**
     * Stored as a long that defaults to 0 when never set; there is no string form of it in this
     * class.
     */
    private long initiator;
    private String hostKey;
    /**
     * The start, limit and remind times are kept as raw strings. Parsing them, and choosing a time
     * zone, is left to callers.
     */
    private String startTime;
    private String meetingLimitTime;
    private String meetingRemindTime;
    /**
     * A long meeting id, in contrast to the String meetingId used in AbnormalExitBean and
     * JoinCheckInTheMeetingEntity.
     */
    private long meetingId;
    private String pmi;
    private String zoomMeetingPassword;
    private String zoomPasswordEncrypt;
    /**
     * An int code that defaults to 0; this class gives its values no meaning.
     */
    private int feeType;
    private String token;
    private String title;
    private long deviceIdForApp;
    private String roleName;
    /**
     * Null until setFreeTime is called, so anyone reading getFreeTime must handle null before
     * reading the remind or over time.
     */
    private FreeTimeBean freeTime;
    private String zoomEmail;
    private String zoomPassword;
    /**
     * A String here, but an int in CheckExistBizEntity.
     */
    private String localPmi;
    private String sdkRtcUrl;
    private String collaborationUrl;
    private String areaCode;
    private String sdkAppId;
    /**
     * Kept as an opaque string. Nothing in this class parses or checks it.
     */
    private String fxRtcInfo;
    private String joinUrl;
    /**
     * Defaults to 0 when never set, so a stored 0 cannot be told apart from an unset limit.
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

    public String getMeeting_node_url() {
        return meeting_node_url;
    }

    public void setMeeting_node_url(String meeting_node_url) {
        this.meeting_node_url = meeting_node_url;
    }

    public long getInitiator() {
        return initiator;
    }

    public void setInitiator(long initiator) {
        this.initiator = initiator;
    }

    public String getMeetingLimitTime() {
        return meetingLimitTime;
    }

    public void setMeetingLimitTime(String meetingLimitTime) {
        this.meetingLimitTime = meetingLimitTime;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getZoomMeetingPassword() {
        return zoomMeetingPassword;
    }

    public void setZoomMeetingPassword(String zoomMeetingPassword) {
        this.zoomMeetingPassword = zoomMeetingPassword;
    }

    public String getZoomPasswordEncrypt() {
        return zoomPasswordEncrypt;
    }

    public void setZoomPasswordEncrypt(String zoomPasswordEncrypt) {
        this.zoomPasswordEncrypt = zoomPasswordEncrypt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public FreeTimeBean getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(FreeTimeBean freeTime) {
        this.freeTime = freeTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public long getDeviceIdForApp() {
        return deviceIdForApp;
    }

    public void setDeviceIdForApp(long deviceIdForApp) {
        this.deviceIdForApp = deviceIdForApp;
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

    public String getLocalPmi() {
        return localPmi;
    }

    public void setLocalPmi(String localPmi) {
        this.localPmi = localPmi;
    }

    public String getSdkRtcUrl() {
        return sdkRtcUrl;
    }

    public void setSdkRtcUrl(String sdkRtcUrl) {
        this.sdkRtcUrl = sdkRtcUrl;
    }

    public String getCollaborationUrl() {
        return collaborationUrl;
    }

    public void setCollaborationUrl(String collaborationUrl) {
        this.collaborationUrl = collaborationUrl;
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

    public String getFxRtcInfo() {
        return fxRtcInfo;
    }

    public void setFxRtcInfo(String fxRtcInfo) {
        this.fxRtcInfo = fxRtcInfo;
    }

    public int getMaxPersonCount() {
        return maxPersonCount;
    }

    public void setMaxPersonCount(int maxPersonCount) {
        this.maxPersonCount = maxPersonCount;
    }

    /**
     * Nested Serializable, so a CreateMeetingInfoBean can be serialized together with its
     * free-time data. Both the remind time and the over time are raw strings.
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
