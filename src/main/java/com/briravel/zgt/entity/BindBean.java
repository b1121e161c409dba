/*
 * Plain mutable holder for the five string fields of a device bind or unbind request, all null
 * until set.
 */
package com.briravel.zgt.entity;

/**
 * Body of /device/bindV2 and /device/unbindV2: the push device token and the user's credential.
 */
public class BindBean {
    /**
     * deviceId, deviceType and channelId describe the device side of the request.
     */
    private String deviceId;
    private String deviceType;
    private String channelId;
    /**
     * credentType and credentNo give the user's credential as a type and a number, and both are
     * kept as strings.
     */
    private String credentType;
    private String credentNo;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCredentType() {
        return credentType;
    }

    public void setCredentType(String credentType) {
        this.credentType = credentType;
    }

    public String getCredentNo() {
        return credentNo;
    }

    public void setCredentNo(String credentNo) {
        this.credentNo = credentNo;
    }
}
