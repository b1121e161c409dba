/*
 * Mutable view model for one tile or row in the meeting UI, covering identity, media state,
 * speaking times and its video view. A user's screen share is a second entity with sub set to true
 * and the same userId. getTag tells the two apart.
 */
package com.elsavia.meetingsdk.entity;

import com.elsavia.meetingsdk.widget.MeetingVideoView;

/**
 * A meeting member shown in the UI; a screen-share stream is a separate entity with sub set.
 */
public class MemberEntity {
    private String userId;
    private String accountId;
    private String userName;
    private String userAvatar;
    private String deviceType;
    private int role;
    private int resId;
    private boolean audioAvailable;
    private boolean videoAvailable;
    private int audioVolume;
    private int streamType;
    private int quality;
    /**
     * Starts at -1, so an entity that was never given an index can be told apart from index 0.
     */
    private int insertIndex = -1;
    /**
     * joinTime and the two speak times are longs that stay 0 until set; this class never fills
     * them itself.
     */
    private long joinTime;
    private long firstSpeakTime;
    private long lastSpeakTime;
    private boolean choose;
    /**
     * Stored as an int although the setter takes a boolean, so the getter returns 1 or 0 rather
     * than true or false.
     */
    private int landscapeVideo;
    private boolean sub;
    private boolean showAudioEvaluation;
    private boolean zTop;
    /**
     * Keeps a reference to the view that renders this member, so replacing or clearing the view
     * has to go through setMeetingVideoView.
     */
    private MeetingVideoView meetingVideoView;
    private String realUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isAudioAvailable() {
        return audioAvailable;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        this.audioAvailable = audioAvailable;
    }

    public boolean isVideoAvailable() {
        return videoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        this.videoAvailable = videoAvailable;
    }

    public int getAudioVolume() {
        return audioVolume;
    }

    public void setAudioVolume(int audioVolume) {
        this.audioVolume = audioVolume;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getInsertIndex() {
        return insertIndex;
    }

    public void setInsertIndex(int insertIndex) {
        this.insertIndex = insertIndex;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public long getFirstSpeakTime() {
        return firstSpeakTime;
    }

    public void setFirstSpeakTime(long firstSpeakTime) {
        this.firstSpeakTime = firstSpeakTime;
    }

    public long getLastSpeakTime() {
        return lastSpeakTime;
    }

    public void setLastSpeakTime(long lastSpeakTime) {
        this.lastSpeakTime = lastSpeakTime;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isSub() {
        return sub;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    public boolean isShowAudioEvaluation() {
        return showAudioEvaluation;
    }

    public void setShowAudioEvaluation(boolean showAudioEvaluation) {
        this.showAudioEvaluation = showAudioEvaluation;
    }

    public boolean isZTop() {
        return zTop;
    }

    public void setZTop(boolean zTop) {
        this.zTop = zTop;
    }

    public MeetingVideoView getMeetingVideoView() {
        return meetingVideoView;
    }

    public void setMeetingVideoView(MeetingVideoView meetingVideoView) {
        this.meetingVideoView = meetingVideoView;
    }

    /** 1 when the video is wider than high, else 0. */
    public int isLandscapeVideo() {
        return landscapeVideo;
    }

    public void setLandscapeVideo(boolean landscapeVideo) {
        // Converts the flag to 1 for true and 0 for false, the only two values the field can
        // receive from here.
        this.landscapeVideo = landscapeVideo ? 1 : 0;
    }

    /** The user id of an invited member who has not joined; a joined member's own user id. */
    public String getRealUserId() {
        // Falls back to userId only when realUserId is null. An empty string set here is returned
        // as is.
        return realUserId != null ? realUserId : userId;
    }

    public void setRealUserId(String realUserId) {
        this.realUserId = realUserId;
    }

    public String getTag() {
        // Appends "(sub)" for a screen-share entity. For example, userId "42" gives "42" for the
        // camera entity and "42(sub)" for the share entity, which keeps the two distinct as keys.
        return userId + (sub ? "(sub)" : "");
    }
}
