/*
 * Mutable settings a host app fills in before calling ElsaviaSdkHelper.register: three boolean
 * flags and nine strings, six of which register copies into HttpHeadConstants. Nothing is
 * validated, and unset fields stay false or null.
 */
package com.elsavia.meetingsdk.entity;

/**
 * Input to ElsaviaSdkHelper.register, which copies the values into static MeetingConstants and
 * HttpHeadConstants fields. The object itself is not kept, so later changes take effect only after
 * register is called again.
 */
public class TjAppSDKParam {
    /**
     * debug模式
     */
    private boolean debugEnable;
    /**
     * sdk的baseUrl。用于http请求
     */
    private String baseUrl;

    /**
     * Copied by register to MeetingConstants.BIZ_ID.
     */
    private String bizId;
    /**
     * 当前设备标示
     */
    private String deviceType;

    /**
     * 是否自定义会议列表。默认false
     */
    private boolean isCustomMeetingList;

    /**
     * 是否显示app小窗口。默认不显示
     */
    private boolean showPip;

    /**
     * This field and the five below are copied by register into HttpHeadConstants fields of the
     * same names; no header value is checked or trimmed.
     */
    private String XClientAgent;

    private String XClientNetWork;
    private String xSessionId;
    private String versionName;
    private String channelId;
    private String XBizVer;

    /**
     * register copies this flag into MeetingConstants.DEBUG_ENABLE.
     */
    public boolean isDebugEnable() {
        return debugEnable;
    }

    public void setDebugEnable(boolean debugEnable) {
        this.debugEnable = debugEnable;
    }

    /**
     * register uses this value twice: it stores it in MeetingConstants.BASE_URL and hands it to
     * HttpUtil.Builder.setBaseUrl.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    /**
     * Copied by register to MeetingConstants.DEVICE_TYPE.
     */
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The accessor pair is isCustomMeetingList and setCustomMeetingList, so JavaBeans-style tools
     * see a property named customMeetingList, not isCustomMeetingList.
     */
    public boolean isCustomMeetingList() {
        return isCustomMeetingList;
    }

    public void setCustomMeetingList(boolean customMeetingList) {
        isCustomMeetingList = customMeetingList;
    }

    public boolean isShowPip() {
        return showPip;
    }

    public void setShowPip(boolean showPip) {
        this.showPip = showPip;
    }

    public String getXSessionId() {
        return xSessionId;
    }

    public void setXSessionId(String xSessionId) {
        this.xSessionId = xSessionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getXBizVer() {
        return XBizVer;
    }

    public void setXBizVer(String XBizVer) {
        this.XBizVer = XBizVer;
    }

    public String getXClientAgent() {
        return XClientAgent;
    }

    public void setXClientAgent(String XClientAgent) {
        this.XClientAgent = XClientAgent;
    }

    public String getXClientNetWork() {
        return XClientNetWork;
    }

    public void setXClientNetWork(String XClientNetWork) {
        this.XClientNetWork = XClientNetWork;
    }
}
