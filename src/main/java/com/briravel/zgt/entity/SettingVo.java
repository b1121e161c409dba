/*
 * Holds one user's settings record: its id, the owning userId, advancedModel and leaderModel
 * switches, six *Hidden switches for phone, video, voice, meeting, pin and message, and an isWhite
 * marker. Every switch is a String rather than a boolean. The class only stores and returns
 * values, without checking their text.
 */
package com.briravel.zgt.entity;

public class SettingVo {


    /**
     * id : ff
     * userId : ff
     * advancedModel : 1
     * leaderModel : 1
     * phoneHidden : 1
     * videoHidden : 1
     * voiceHidden : 1
     * meetingHidden : 1
     * pinHidden : 1
     * messageHidden : 1
     * isWhite : 1
     */

    private String id;
    /**
     * Stored next to id; nothing here ties the two together or checks that either is set.
     */
    private String userId;
    private String advancedModel;
    private String leaderModel;
    /**
     * Each *Hidden field is an independent String, null until set, so callers need a null check
     * before comparing its text.
     */
    private String phoneHidden;
    private String videoHidden;
    private String voiceHidden;
    private String meetingHidden;
    private String pinHidden;
    private String messageHidden;
    private String isWhite;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAdvancedModel() {
        return advancedModel;
    }

    public void setAdvancedModel(String advancedModel) {
        this.advancedModel = advancedModel;
    }

    public String getLeaderModel() {
        return leaderModel;
    }

    public void setLeaderModel(String leaderModel) {
        this.leaderModel = leaderModel;
    }

    public String getPhoneHidden() {
        return phoneHidden;
    }

    public void setPhoneHidden(String phoneHidden) {
        this.phoneHidden = phoneHidden;
    }

    public String getVideoHidden() {
        return videoHidden;
    }

    public void setVideoHidden(String videoHidden) {
        this.videoHidden = videoHidden;
    }

    public String getVoiceHidden() {
        return voiceHidden;
    }

    public void setVoiceHidden(String voiceHidden) {
        this.voiceHidden = voiceHidden;
    }

    public String getMeetingHidden() {
        return meetingHidden;
    }

    public void setMeetingHidden(String meetingHidden) {
        this.meetingHidden = meetingHidden;
    }

    public String getPinHidden() {
        return pinHidden;
    }

    public void setPinHidden(String pinHidden) {
        this.pinHidden = pinHidden;
    }

    public String getMessageHidden() {
        return messageHidden;
    }

    public void setMessageHidden(String messageHidden) {
        this.messageHidden = messageHidden;
    }

    public String getIsWhite() {
        return isWhite;
    }

    public void setIsWhite(String isWhite) {
        this.isWhite = isWhite;
    }
}
