/*
 * Serializable record of one meeting participant, holding identity fields plus permission and
 * UI-state flags. Identity rests on sn alone: equals and hashCode use only that field, so two
 * beans with the same sn match in sets and maps even if every other field differs. Both beans
 * having a null sn also counts as equal. The legacy deviceId accessors are tied to accountId:
 * writing deviceId copies it into accountId, and reading deviceId prefers accountId when that is
 * non-empty.
 */
package com.elsavia.meetingsdk.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * 参会人员数据
 */
public class ParticipantBean implements Serializable  {

    /**
     * Empty no-argument constructor; all fields start at their defaults (false, 0 or null) until
     * setters run.
     */
    public ParticipantBean(){

    }

    //本人
    private boolean ismyself = false;
    //主持人
    private boolean isInitiator;
    //全员音频静音
    private boolean soundForbid;
    //全员视频静音
    private boolean cameraForbid;
    //本人音频静音
    private boolean isOwnSoundForbid;
    //本人视频静音
    private boolean isOwnCameraForbid;
    //是否举手
    private boolean isRaisedHand;
    //是否被选中
    private boolean isChoose = false;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isRaisedHand() {
        return isRaisedHand;
    }

    public void setRaisedHand(boolean raisedHand) {
        isRaisedHand = raisedHand;
    }

    public boolean isMyself() {
        return ismyself;
    }

    public void setIsmyself(boolean ismyself) {
        this.ismyself = ismyself;
    }

    public boolean isOwnSoundForbid() {
        return isOwnSoundForbid;
    }

    public void setOwnSoundForbid(boolean ownSoundForbid) {
        isOwnSoundForbid = ownSoundForbid;
    }

    public boolean isOwnCameraForbid() {
        return isOwnCameraForbid;
    }

    public void setOwnCameraForbid(boolean ownCameraForbid) {
        isOwnCameraForbid = ownCameraForbid;
    }

    public boolean isInitiator() {
        return isInitiator;
    }

    public void setInitiator(boolean initiator) {
        isInitiator = initiator;
    }

    //participantSn
    private String sn;//SN
    //用户ID
    private String deviceId;
    private int meetingType;
    //第一次加入会议的时间
    private long createTime;
    //参会人员的id
    private long tmpUserId;
    //会议id
    private long meetingId;
    //会议语言
    private String lang;
    //个人会议id
    private String pmi;
    //显示名称
    private String name;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns accountId unless it is null or empty, otherwise the stored deviceId. For example,
     * after setDeviceId("a") then setAccountId("b"), this returns "b"; after setAccountId(""), it
     * returns "a".
     */
    @Deprecated
    public String getDeviceId() {
        return TextUtils.isEmpty(accountId) ? deviceId : accountId;
    }

    @Deprecated
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        // Mirrors the value into accountId, so the preferred field stays in step when only the
        // legacy setter is used.
        setAccountId(deviceId);
    }

    private String accountId;
    public String getAccountId() {
        return accountId;
    }
    /**
     * Writing accountId does not touch deviceId. It still changes what getDeviceId returns
     * whenever the new value is non-empty.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meeting_type) {
        this.meetingType = meeting_type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long create_time) {
        this.createTime = create_time;
    }

    public long getTmpUserId() {
        return tmpUserId;
    }

    public void setTmpUserId(long tmpUserId) {
        this.tmpUserId = tmpUserId;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPmi() {
        return pmi;
    }

    public void setPmi(String pmi) {
        this.pmi = pmi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSoundForbid() {
        return soundForbid;
    }

    public void setSoundForbid(boolean soundForbid) {
        this.soundForbid = soundForbid;
    }

    public boolean isCameraForbid() {
        return cameraForbid;
    }

    public void setCameraForbid(boolean cameraForbid) {
        this.cameraForbid = cameraForbid;
    }

    private int role ;//角色类型

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Only sn is compared. A bean whose sn changes after being placed in a HashSet or used as a
     * HashMap key can no longer be found there.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParticipantBean that = (ParticipantBean) o;
        // Objects.equals treats two null sn values as equal, so beans with no sn all match each
        // other.
        return Objects.equals(sn, that.sn);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same single field.
        return Objects.hash(sn);
    }

    @Override
    public String toString() {
        // accountId and role are not included, so the logged deviceId may differ from what
        // getDeviceId returns.
        return "ParticipantBean{" +
                "isInitiator=" + isInitiator +
                ", sn='" + sn + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", meetingType=" + meetingType +
                ", createTime=" + createTime +
                ", tmpUserId=" + tmpUserId +
                ", meetingId=" + meetingId +
                ", lang='" + lang + '\'' +
                ", pmi='" + pmi + '\'' +
                ", ismyself=" + ismyself +
                ", name='" + name + '\'' +
                ", soundForbid=" + soundForbid +
                ", cameraForbid=" + cameraForbid +
                ", isOwnSoundForbid=" + isOwnSoundForbid +
                ", isOwnCameraForbid=" + isOwnCameraForbid +
                ", isRaisedHand=" + isRaisedHand +
                ", isChoose=" + isChoose +
                '}';
    }
}
