// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): the device's hardware and network info.
package cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity;

public class DeviceInfoResult {
    public String deviceBrand;
    public String deviceSystem;
    public String deviceName;
    public String deviceModel;
    public String deviceManufacturer;
    public String cpuModel;
    public String systemVersion;
    public String physicalAddress;
    public String diskSerialNum;
    public String imei;
    public String deviceIdentyNo;
    public String devicePhone;
    public String countryCode;
    public String srcIp;
    public String isp;
    public String networkCode;
    public String deviceIdent;
    public String srcAppName;
    public String srcAppVersion;
    public String reverseGeocode;
    public String longitude;
    public String latitude;
}
