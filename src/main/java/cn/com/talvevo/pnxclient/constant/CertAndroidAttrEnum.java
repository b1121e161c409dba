/*
 * Maps each Android certificate-request parameter to the exact key string returned by getAttr.
 */
package cn.com.talvevo.pnxclient.constant;

/**
 * 申请证书时随请求发送的安卓业务参数名
 */
public enum CertAndroidAttrEnum {

    /**
     * 设备类型（必填）
     */
    DEVICE_TYPE("deviceType"),

    /**
     * 设备ID（由SDK填写，调用方传入的值会被覆盖）
     */
    DEVICE_ID("deviceID");

    private final String attr;

    CertAndroidAttrEnum(String attr) {
        this.attr = attr;
    }

    public String getAttr() {
        return attr;
    }
}
