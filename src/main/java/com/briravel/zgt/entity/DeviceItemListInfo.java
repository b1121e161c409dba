/*
 * Mutable holder for one common-device list entry with five string fields: record id, device id,
 * device style, and the login time in two forms.
 */
package com.briravel.zgt.entity;

/**
 * 常用设备列表项（/zgt-rest/commonDeviceManager/queryDeviceList）。
 */
public class DeviceItemListInfo {
    private String deviceId;
    private String deviceStyle;
    private String id;
    /**
     * loginTime and loginTimeText are separate fields, and nothing here derives one from the
     * other, so each must be set on its own.
     */
    private String loginTime;
    private String loginTimeText;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceStyle() {
        return deviceStyle;
    }

    public void setDeviceStyle(String deviceStyle) {
        this.deviceStyle = deviceStyle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginTimeText() {
        return loginTimeText;
    }

    public void setLoginTimeText(String loginTimeText) {
        this.loginTimeText = loginTimeText;
    }
}
