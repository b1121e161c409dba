/*
 * Serializable description of one meeting attendee: identity (account id, aid, names, phone),
 * device details, join and last-active times, role, and camera, sound, subtitle and reconnection
 * flags. Apart from the plain accessors, only the two identifier getters hold logic. getAccountId
 * falls back to getAid when accountId is null or empty, and getAid turns a null or empty aid into
 * an empty string, so getAccountId never returns null. Because of this fallback, setting aid
 * changes what getAccountId reports whenever accountId is empty.
 */
package com.elsavia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class AttendeeEntity implements Serializable {

    /**
     * Primary identifier; when it is null or empty, getAccountId substitutes the aid value
     * instead.
     */
    private String accountId;
    private boolean app;
    private String bizVer;
    private boolean cameraForbid;
    private long deviceId;
    private String deviceType;
    private String featureId;
    private String featureName;
    private boolean initiator;
    private long joinTime;
    private String lang;
    private long lastActiveTime;
    /**
     * Held as a long here, while AbnormalExitBean and JoinCheckInTheMeetingEntity keep meeting ids
     * as strings, so moving a value between them needs a conversion.
     */
    private long meetingId;
    private int meetingType;
    private String name;
    private boolean openCamera;
    private boolean ownCameraForbid;
    private boolean ownSoundForbid;
    private String phone;
    private String pmi;
    private String realName;
    private boolean reconnection;
    private boolean soundForbid;
    private boolean subtitle;
    private String tjUserId;
    private String tmpUserId;
    private int role;
    /**
     * Secondary identifier that getAccountId uses only when accountId has no text.
     */
    private String aid;

    /**
     * Returns accountId when it has text, and otherwise the result of getAid. For example,
     * accountId null with aid "A1" gives "A1", and accountId "" with aid null gives "".
     */
    public String getAccountId() {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both cases take the
        // fallback.
        if(TextUtils.isEmpty(accountId)){
            return getAid();
        }
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public boolean isApp() {
        return app;
    }

    public void setApp(boolean app) {
        this.app = app;
    }

    public String getBizVer() {
        return bizVer;
    }

    public void setBizVer(String bizVer) {
        this.bizVer = bizVer;
    }

    public boolean isCameraForbid() {
        return cameraForbid;
    }

    public void setCameraForbid(boolean cameraForbid) {
        this.cameraForbid = cameraForbid;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public boolean isInitiator() {
        return initiator;
    }

    public void setInitiator(boolean initiator) {
        this.initiator = initiator;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public boolean isOwnCameraForbid() {
        return ownCameraForbid;
    }

    public void setOwnCameraForbid(boolean ownCameraForbid) {
        this.ownCameraForbid = ownCameraForbid;
    }

    public boolean isOwnSoundForbid() {
        return ownSoundForbid;
    }

    public void setOwnSoundForbid(boolean ownSoundForbid) {
        this.ownSoundForbid = ownSoundForbid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPmi() {
        return pmi;
    }

    public void setPmi(String pmi) {
        this.pmi = pmi;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean isReconnection() {
        return reconnection;
    }

    public void setReconnection(boolean reconnection) {
        this.reconnection = reconnection;
    }

    public boolean isSoundForbid() {
        return soundForbid;
    }

    public void setSoundForbid(boolean soundForbid) {
        this.soundForbid = soundForbid;
    }

    public boolean isSubtitle() {
        return subtitle;
    }

    public void setSubtitle(boolean subtitle) {
        this.subtitle = subtitle;
    }

    public String getTjUserId() {
        return tjUserId;
    }

    public void setTjUserId(String tjUserId) {
        this.tjUserId = tjUserId;
    }

    public String getTmpUserId() {
        return tmpUserId;
    }

    public void setTmpUserId(String tmpUserId) {
        this.tmpUserId = tmpUserId;
    }


    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getAid() {
        // Normalizes a null or empty aid to "", so callers, including getAccountId, can use the
        // result without a null check. The raw field is left untouched, and setAid(null) is still
        // accepted.
        return TextUtils.isEmpty(aid)?"":aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
