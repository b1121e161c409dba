// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): device and app helpers of its cj.mobile.wm internals, as far as InsightProxy uses them.
package cj.mobile.wm;

/**
 * Device and app facts sent with ad requests.
 */
public class SystemInfo {

    private String osVersion;
    private int deviceType;
    private int networkType;
    private String carrier;
    private String appId;
    private String packageName;
    private String appVersion;
    private int screenWidth;
    private int screenHeight;
    private String brand;
    private String model;
    private String umengId;
    private String umengZid;
    private String extraInfo;
    private String oaid;
    private String userAgent;

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUmengId(String umengId) {
        this.umengId = umengId;
    }

    public void setUmengZid(String umengZid) {
        this.umengZid = umengZid;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
