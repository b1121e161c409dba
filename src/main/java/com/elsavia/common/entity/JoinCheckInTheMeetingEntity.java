/*
 * Serializable record of a join check for a meeting already in progress, holding the device type,
 * initiator name, localPmi and meeting id, all as strings. Values pass through unchanged. Here
 * meetingId is a String, whereas CheckExistBizEntity and CreateMeetingInfoBean use a long.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class JoinCheckInTheMeetingEntity implements Serializable {

    private String deviceType;
    private String initiatorName;
    private String localPmi;
    private String meetingId;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public String getLocalPmi() {
        return localPmi;
    }

    public void setLocalPmi(String localPmi) {
        this.localPmi = localPmi;
    }
}
