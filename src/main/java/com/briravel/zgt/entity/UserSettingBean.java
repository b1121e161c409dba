/*
 * Mutable settings record of eleven String fields: two ids, two model values, six Hidden flags and
 * isWhite; each setter just stores its argument and each getter just returns it.
 */
package com.briravel.zgt.entity;

public class UserSettingBean {

    private String id;
    private String userId;
    private String advancedModel;
    private String leaderModel;
    /**
     * Every flag is a String rather than a boolean, so null while unset is a state distinct from
     * any stored value, and checks need equals.
     */
    private String phoneHidden;
    private String videoHidden;
    private String voiceHidden;

    /**
     * Unlike UserOrgListBean's isMeetingHidden, these flags carry no is prefix, so their
     * properties are meetingHidden, pinHidden and messageHidden; a name-based copy between the two
     * classes would not pair them.
     */
    private String meetingHidden;
    private String pinHidden;

    private String messageHidden;
    private String isWhite;
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    public void setAdvancedModel(String advancedModel) {
        this.advancedModel = advancedModel;
    }
    public String getAdvancedModel() {
        return advancedModel;
    }

    public void setLeaderModel(String leaderModel) {
        this.leaderModel = leaderModel;
    }
    public String getLeaderModel() {
        return leaderModel;
    }

    public void setPhoneHidden(String phoneHidden) {
        this.phoneHidden = phoneHidden;
    }
    public String getPhoneHidden() {
        return phoneHidden;
    }

    public void setVideoHidden(String videoHidden) {
        this.videoHidden = videoHidden;
    }
    public String getVideoHidden() {
        return videoHidden;
    }

    public void setVoiceHidden(String voiceHidden) {
        this.voiceHidden = voiceHidden;
    }
    public String getVoiceHidden() {
        return voiceHidden;
    }

    public void setMeetingHidden(String meetingHidden) {
        this.meetingHidden = meetingHidden;
    }
    public String getMeetingHidden() {
        return meetingHidden;
    }

    public void setPinHidden(String pinHidden) {
        this.pinHidden = pinHidden;
    }
    public String getPinHidden() {
        return pinHidden;
    }

    public void setMessageHidden(String messageHidden) {
        this.messageHidden = messageHidden;
    }
    public String getMessageHidden() {
        return messageHidden;
    }

    /**
     * setIsWhite and getIsWhite give the property name isWhite, since the field is a String, not a
     * boolean.
     */
    public void setIsWhite(String isWhite) {
        this.isWhite = isWhite;
    }
    public String getIsWhite() {
        return isWhite;
    }
}
