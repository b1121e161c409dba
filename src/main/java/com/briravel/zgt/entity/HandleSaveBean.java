/*
 * Builds the request body for saving a schedule or meeting: a caller fills the fields it wants
 * sent through setters, and the nested types describe invitees, online and offline meeting data
 * and attachments. Every top-level number is a wrapper type, so each can stay null and be left out
 * instead of being sent as 0. HandleDayDetailBean also uses InvitesBean and
 * OfflineMeetingInfoBean, so their shape is shared by the request and the detail response.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * 保存日程/会议的请求体（/calendar-rest/schedule/saveScheduleInfo），以 Gson 序列化，未设置的字段不输出。
 */
public class HandleSaveBean {
    /**
     * endTime and startTime are sent as text exactly as set; this class neither formats them nor
     * checks that start precedes end.
     */
    private String endTime;
    /**
     * A null invitee list is left out of the body, while an empty list is a set value and is
     * written as an empty array.
     */
    private List<InvitesBean> invites;
    private MeetingInfoBean meetingInfo;
    private OfflineMeetingInfoBean offlineMeetingInfo;
    private String startTime;
    private String address;
    private String createUserId;
    private String createUserName;
    private String description;
    private String id;
    /**
     * isWarn, scheduleType and status are Integer rather than int so that an unset value is null
     * and omitted; isWarn uses the same codes as the detail bean, for example -1 for no reminder.
     */
    private Integer isWarn;
    private Integer scheduleType;
    private String sourceInfo;
    private Integer status;
    private String theme;
    /**
     * The token is an ordinary body field; nothing here fills it, so it is sent only if the caller
     * sets it.
     */
    private String token;
    /**
     * Attachments use AnnexsBean, which adds px to the name and URL pair found in the detail type.
     */
    private List<AnnexsBean> annexs;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<InvitesBean> getInvites() {
        return invites;
    }

    public void setInvites(List<InvitesBean> invites) {
        this.invites = invites;
    }

    public MeetingInfoBean getMeetingInfo() {
        return meetingInfo;
    }

    public void setMeetingInfo(MeetingInfoBean meetingInfo) {
        this.meetingInfo = meetingInfo;
    }

    public OfflineMeetingInfoBean getOfflineMeetingInfo() {
        return offlineMeetingInfo;
    }

    public void setOfflineMeetingInfo(OfflineMeetingInfoBean offlineMeetingInfo) {
        this.offlineMeetingInfo = offlineMeetingInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIsWarn() {
        return isWarn;
    }

    public void setIsWarn(Integer isWarn) {
        this.isWarn = isWarn;
    }

    public Integer getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(Integer scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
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

    /**
     * Attachment entry for the request; px is a primitive int, so unlike the wrapper fields above
     * it has no unset state and reads 0 until set.
     */
    public static class AnnexsBean {
        private String annexName;
        private String annexUrl;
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
     * One invitee, shared with HandleDayDetailBean; it holds beInviteUserId and outUserId side by
     * side, and this class sets no rule on which of them is filled.
     */
    public static class InvitesBean {
        private String beInviteUserId;
        private String beInviteUserName;
        private String inviteHead;
        private String organizationName;
        private String outUserId;

        public String getBeInviteUserId() {
            return beInviteUserId;
        }

        public void setBeInviteUserId(String beInviteUserId) {
            this.beInviteUserId = beInviteUserId;
        }

        public String getBeInviteUserName() {
            return beInviteUserName;
        }

        public void setBeInviteUserName(String beInviteUserName) {
            this.beInviteUserName = beInviteUserName;
        }

        public String getInviteHead() {
            return inviteHead;
        }

        public void setInviteHead(String inviteHead) {
            this.inviteHead = inviteHead;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getOutUserId() {
            return outUserId;
        }

        public void setOutUserId(String outUserId) {
            this.outUserId = outUserId;
        }
    }

    /**
     * Online-meeting data for the request; it has roleName where the detail's MeetingInfoBean has
     * remember, so values move between the two field by field.
     */
    public static class MeetingInfoBean {
        private String meetingId;
        private String meetingNo;
        private String meetingPwd;
        private String roleName;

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

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }
    }

    /**
     * Offline-meeting data used by both this request and HandleDayDetailBean: room fields, a role
     * and the creator's phone, all as plain text.
     */
    public static class OfflineMeetingInfoBean {
        private String createUserphone;
        private String meetingRoom;
        private String roleName;
        private String roomName;

        public String getCreateUserphone() {
            return createUserphone;
        }

        public void setCreateUserphone(String createUserphone) {
            this.createUserphone = createUserphone;
        }

        public String getMeetingRoom() {
            return meetingRoom;
        }

        public void setMeetingRoom(String meetingRoom) {
            this.meetingRoom = meetingRoom;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }
}
