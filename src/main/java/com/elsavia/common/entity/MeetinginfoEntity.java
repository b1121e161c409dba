/*
 * Serializable snapshot of a meeting's state. It holds the title and timing, the creator and
 * initiator ids, the mute, chat and share rules, and the lock, recording, focus, whiteboard,
 * watermark and live flags. It also holds the attendee list and three lists of user ids chosen for
 * layout views. Fields are plain and unvalidated: primitives read 0 or false and references null
 * until set. The three user-id lists match those in MeetingCustomLayoutEntity but are separate
 * fields, so copying between the two is left to callers.
 */
package com.elsavia.common.entity;

import java.io.Serializable;
import java.util.List;

public class MeetinginfoEntity implements Serializable {

    /**
     * A fixed UID so serialized data survives compatible changes to this class.
     */
    private static final long serialVersionUID = -3873587915511089465L;

    /**
     * 会议标题
     */
    private String title;

    /**
     *开始时间戳
     */
    private long startTime;


    /**
     * 创建者id
     */
    private String creator;

    /**
     * 发起人AppId
     */
    private String initiator;

    /**
     * 入会时间戳
     */
    private long joinTime;

    /**
     * 是否全体禁言
     */
    private boolean allChatOff;
    /**
     *是否全体静音
     */
    private boolean allSoundOff;

    /**
     * 是否允许自解除静音
     */
    private boolean allowSelfRelieve;
    /**
     * Same kind of flag as MTstatusEntity.allowTranscribe but stored separately; nothing here
     * keeps the two in step.
     */
    private boolean allowTranscribe;

    /**
     * 第一个入会人员List
     */
    private List<AttendeeEntity> attendeeList;

    /**
     *入会是可控是否静音
     */
    private boolean muteWhenJoin;

    /**
     *会议是否锁定
     */
    private boolean lock;
    /*
      分享范围 0全员 1主持人独占
    */
  private int shareRange;

    /*
      聊天范围 0 全员 1主持人独占2继承hostId
    */
    private int chatRange;

    /**
     * An int status code with no named values here; 0 until set.
     */
    private int cloudRecordStatus;

    /**
     * A user id as a String; null until set, so readers must handle the case where no focus user
     * is set.
     */
    private String focusUserId;

    /**
     * Set independently of whiteboardSharingAid, so setting one does not clear or set the other.
     */
    private boolean whiteboardSharing;//是否正在电子白板共享

    private String  whiteboardSharingAid;//共享的人

    /**
     * Independent of the sharing flag; the two may be set in any combination.
     */
    private boolean whiteboardCollaboration;//白板是否正在协作

    //是否开启水印显现
    private boolean  waterMark;

    //是否互动直播中 false-否；true，是，目前只有主持人不能全体静音，全员静音，可以有话轮

    private boolean liveStatus;

    //全局视角选中的用户ids
    private List<String> globalPerspectiveUserIds;

    //指定成员选中的用户ids
    private List<String> specifyMemberUserIds;

    //显示在视频合流屏选中的用户ids
    private List<String> videoScreenUserIds;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * Initiator is a String here, while JoinMeetingInfoBean.MasterZoomInfoBean keeps it as a long,
     * so moving the value between them needs a conversion.
     */
    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isAllChatOff() {
        return allChatOff;
    }

    public void setAllChatOff(boolean allChatOff) {
        this.allChatOff = allChatOff;
    }

    public boolean isAllowTranscribe() {
        return allowTranscribe;
    }

    public void setAllowTranscribe(boolean allowTranscribe) {
        this.allowTranscribe = allowTranscribe;
    }


    public boolean isAllSoundOff() {
        return allSoundOff;
    }

    public void setAllSoundOff(boolean allSoundOff) {
        this.allSoundOff = allSoundOff;
    }

    public boolean isAllowSelfRelieve() {
        return allowSelfRelieve;
    }

    public void setAllowSelfRelieve(boolean allowSelfRelieve) {
        this.allowSelfRelieve = allowSelfRelieve;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object; null
     * until set.
     */
    public List<AttendeeEntity> getAttendeeList() {
        return attendeeList;
    }

    public void setAttendeeList(List<AttendeeEntity> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public boolean isMuteWhenJoin() {
        return muteWhenJoin;
    }

    public void setMuteWhenJoin(boolean muteWhenJoin) {
        this.muteWhenJoin = muteWhenJoin;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public int getShareRange() {
        return shareRange;
    }

    public void setShareRange(int shareRange) {
        this.shareRange = shareRange;
    }

    /**
     * Returned raw; nothing in this class rejects codes outside those listed on the field.
     */
    public int getChatRange() {
        return chatRange;
    }

    public void setChatRange(int chatRange) {
        this.chatRange = chatRange;
    }

    /**
     * Concatenates the fields declared up to lock. The attendee list prints through List.toString
     * and so through each attendee's own toString. The recording, focus, whiteboard, watermark,
     * live, range and layout fields are not printed.
     */
    @Override
    public String toString() {
        return "MeetinginfoEntity{" +
                "title='" + title + '\'' +
                ", startTime=" + startTime +
                ", creator='" + creator + '\'' +
                ", initiator='" + initiator + '\'' +
                ", joinTime=" + joinTime +
                ", allChatOff=" + allChatOff +
                ", allowTranscribe=" + allowTranscribe +
                ", allSoundOff=" + allSoundOff +
                ", allowSelfRelieve=" + allowSelfRelieve +
                ", attendeeList=" + attendeeList +
                ", muteWhenJoin=" + muteWhenJoin +
                ", lock='" + lock + '\'' +
                '}';
    }

    public int getCloudRecordStatus() {
        return cloudRecordStatus;
    }

    public void setCloudRecordStatus(int cloudRecordStatus) {
        this.cloudRecordStatus = cloudRecordStatus;
    }

    public String getFocusUserId() {
        return focusUserId;
    }

    public void setFocusUserId(String focusUserId) {
        this.focusUserId = focusUserId;
    }

    /**
     * Uses get rather than is for a boolean; JavaBeans introspection still accepts this as the
     * getter of whiteboardSharing.
     */
    public boolean getWhiteboardSharing() {
        return whiteboardSharing;
    }

    public void setWhiteboardSharing(boolean whiteboardSharing) {
        this.whiteboardSharing = whiteboardSharing;
    }

    public String getWhiteboardSharingAid() {
        return whiteboardSharingAid;
    }

    public void setWhiteboardSharingAid(String whiteboardSharingAid) {
        this.whiteboardSharingAid = whiteboardSharingAid;
    }

    public boolean isWhiteboardCollaboration() {
        return whiteboardCollaboration;
    }

    public void setWhiteboardCollaboration(boolean whiteboardCollaboration) {
        this.whiteboardCollaboration = whiteboardCollaboration;
    }

    public boolean isWaterMark() {
        return waterMark;
    }

    public void setWaterMark(boolean waterMark) {
        this.waterMark = waterMark;
    }

    public boolean isLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(boolean liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     * These three accessors match MeetingCustomLayoutEntity and store the lists by reference
     * without copying.
     */
    public List<String> getGlobalPerspectiveUserIds() {
        return globalPerspectiveUserIds;
    }

    public void setGlobalPerspectiveUserIds(List<String> globalPerspectiveUserIds) {
        this.globalPerspectiveUserIds = globalPerspectiveUserIds;
    }

    public List<String> getSpecifyMemberUserIds() {
        return specifyMemberUserIds;
    }

    public void setSpecifyMemberUserIds(List<String> specifyMemberUserIds) {
        this.specifyMemberUserIds = specifyMemberUserIds;
    }

    public List<String> getVideoScreenUserIds() {
        return videoScreenUserIds;
    }

    public void setVideoScreenUserIds(List<String> videoScreenUserIds) {
        this.videoScreenUserIds = videoScreenUserIds;
    }
}
