/*
 * Plain data holder for the RTC settings the meeting service returns: six strings describing the
 * connection, a collaboration URL string and a list of nested FxRtcInfo records. No setter
 * validates its input, and the list getter and setter pass the caller's reference through
 * unchanged, so edits to the returned list show up in this object.
 */
package com.elsavia.meetingsdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of both RTC info endpoints in CloudMeetingApi. ElsaviaSdkHelper copies the app id, token,
 * service URL and, for in-meeting devices only, the area code into CoolVideoConstant. It splits
 * host and port out of sdkRtcUrl itself rather than reading accessIp and accessPort.
 */
public class RtcInfo implements Serializable {

    private String sdkAppId;
    /**
     * 地区id
     */
    private String areaCode;
    /**
     * RTC服务地址
     */
    private String sdkRtcUrl;
    /**
     * RTC服务地址对应的IP地址
     */
    private String accessIp;
    /**
     * rtc服务地址对应的端口号
     */
    private String accessPort;
    /**
     * rtc jwt token
     */
    private String sdkJwtToken;

    private List<FxRtcInfo> fxRtcInfo;

    /**
     * 协作地址
     */
    private String collaborationUrl;

    /**
     * Read only on initRtc's getRtcInfo branch, so a value set in a thirdGetRtcInfo reply never
     * reaches SDK_SERVER_LOCATION.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getSdkRtcUrl() {
        return sdkRtcUrl;
    }

    public void setSdkRtcUrl(String sdkRtcUrl) {
        this.sdkRtcUrl = sdkRtcUrl;
    }

    public String getAccessIp() {
        return accessIp;
    }

    public void setAccessIp(String accessIp) {
        this.accessIp = accessIp;
    }

    public String getSdkJwtToken() {
        return sdkJwtToken;
    }

    public void setSdkJwtToken(String sdkJwtToken) {
        this.sdkJwtToken = sdkJwtToken;
    }

    public List<FxRtcInfo> getFxRtcInfo() {
        return fxRtcInfo;
    }

    public void setFxRtcInfo(List<FxRtcInfo> fxRtcInfo) {
        this.fxRtcInfo = fxRtcInfo;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getCollaborationUrl() {
        return collaborationUrl;
    }

    public void setCollaborationUrl(String collaborationUrl) {
        this.collaborationUrl = collaborationUrl;
    }

    public String getAccessPort() {
        return accessPort;
    }

    public void setAccessPort(String accessPort) {
        this.accessPort = accessPort;
    }

    /**
     * Three independent strings (location, key and value) with no rule tying them together; it is
     * Serializable so a serialized RtcInfo can include its list.
     */
    public static class FxRtcInfo implements Serializable {
        private String location;

        private String value;

        private String key;

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
