/*
 * Immutable value object bundling the inputs of one certificate application; the public final
 * fields are set only by the constructor, which stores its arguments as given, nulls included.
 */
package app.cert.apply;

/**
 * 申请证书上下文
 */
public class ApplyCertContext {

    /** 容器名 */
    public final String containerName;
    /** 证书类型 */
    public final String certType;
    /** 用户号码 */
    public final String userNumber;
    /** 设备名 */
    public final String deviceName;
    /** 用户PIN码 */
    public final String userPin;

    public ApplyCertContext(String containerName, String certType, String userNumber, String deviceName, String userPin) {
        this.containerName = containerName;
        this.certType = certType;
        this.userNumber = userNumber;
        this.deviceName = deviceName;
        this.userPin = userPin;
    }
}
