/*
 * Holds one schedule or meeting as the detail query returns it, as a plain bean whose getters and
 * setters only read and write their own field, with no checks or conversion. It reuses the invitee
 * and offline-meeting types of HandleSaveBean, so a change to those nested classes alters both the
 * save request and this detail. Its own MeetingInfoBean stays separate from the save type's and
 * carries remember where that one has roleName.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * 日程/会议详情（/calendar-rest/schedule/queryMyScheduleInfo）。
 * status：0 未开始，1 已开始，2 已结束，3 已取消，4 已超时；scheduleType：2 线上会议，3 线下会议；
 * isWarn：-1 无提醒，0 开始时，其他为提前的分钟数；perStatus "4" 已接受、"5" 已拒绝，null 时不显示接受/拒绝。
 */
public class HandleDayDetailBean {
    private String address;
    /**
     * Attachments as name and URL pairs; the list stays null unless set, so check it before
     * iterating.
     */
    private List<AnnexListBean> annexList;
    private String createUserName;
    private String description;
    /**
     * Start and end times are kept as the server's text and are not parsed, so ordering or
     * comparing them needs a parse first.
     */
    private String endTime;
    private String id;
    private String inviteStr;
    /**
     * Invitees reuse HandleSaveBean.InvitesBean, so the list read here has the same element type
     * that a save request accepts.
     */
    private List<HandleSaveBean.InvitesBean> invites;
    /**
     * isWarn is a wrapper, so a missing value stays null, which is distinct from -1 (no reminder)
     * and 0 (at start); a value of 15 means 15 minutes ahead.
     */
    private Integer isWarn;
    /**
     * Online-meeting details use a type local to this class, while offlineMeetingInfo below uses
     * the shared save-request type.
     */
    private MeetingInfoBean meetingInfo;
    private HandleSaveBean.OfflineMeetingInfoBean offlineMeetingInfo;
    /**
     * Kept as a String, so match it against "4" and "5" as text; an int 4 will never equal it.
     */
    private String perStatus;
    /**
     * scheduleType and status are primitives, so an absent value reads 0; for status that cannot
     * be told apart from not started, and for scheduleType 0 matches neither 2 nor 3.
     */
    private int scheduleType;
    private String sourceInfo;
    private String startTime;
    private int status;
    private String theme;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<AnnexListBean> getAnnexList() {
        return annexList;
    }

    public void setAnnexList(List<AnnexListBean> annexList) {
        this.annexList = annexList;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInviteStr() {
        return inviteStr;
    }

    public void setInviteStr(String inviteStr) {
        this.inviteStr = inviteStr;
    }

    public List<HandleSaveBean.InvitesBean> getInvites() {
        return invites;
    }

    public void setInvites(List<HandleSaveBean.InvitesBean> invites) {
        this.invites = invites;
    }

    public Integer getIsWarn() {
        return isWarn;
    }

    public void setIsWarn(Integer isWarn) {
        this.isWarn = isWarn;
    }

    public MeetingInfoBean getMeetingInfo() {
        return meetingInfo;
    }

    public void setMeetingInfo(MeetingInfoBean meetingInfo) {
        this.meetingInfo = meetingInfo;
    }

    public HandleSaveBean.OfflineMeetingInfoBean getOfflineMeetingInfo() {
        return offlineMeetingInfo;
    }

    public void setOfflineMeetingInfo(HandleSaveBean.OfflineMeetingInfoBean offlineMeetingInfo) {
        this.offlineMeetingInfo = offlineMeetingInfo;
    }

    public String getPerStatus() {
        return perStatus;
    }

    public void setPerStatus(String perStatus) {
        this.perStatus = perStatus;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * One attachment entry, its display name and its link, both as text.
     */
    public static class AnnexListBean {
        private String annexName;
        private String annexUrl;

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
    }

    /**
     * Online-meeting data for the detail view; it carries remember where
     * HandleSaveBean.MeetingInfoBean carries roleName, so the two types are not interchangeable
     * and values move between them field by field.
     */
    public static class MeetingInfoBean {
        private String meetingId;
        private String meetingNo;
        private String meetingPwd;
        private String remember;

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getMeetingNo() {
            return meetingNo;
        }

        public void setMeetingNo(String meetingNo) {
            this.meetingNo = meetingNo;
        }

        public String getMeetingPwd() {
            return meetingPwd;
        }

        public void setMeetingPwd(String meetingPwd) {
            this.meetingPwd = meetingPwd;
        }

        public String getRemember() {
            return remember;
        }

        public void setRemember(String remember) {
            this.remember = remember;
        }
    }
}
