/*
 * Collects device facts as strings, such as the OS tag, release, brand, model, screen size,
 * status-bar height, a carrier code and an identifier, and turns them into JSON or readable text.
 * getDefaultDeviceInfo reads everything afresh on every call and stores the new object in the
 * static field before returning it. The carrier comes from the SIM operator string via
 * parseCarrierCode, which maps its network digits to one of the four code constants.
 */
package com.iflytek.hydra.framework.plugin.bean;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.iflytek.croods.utils.ScreenUtils;
import com.iflytek.mobilex.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    private static DeviceInfo defaultInstance;

    // 运营商——China Mobile/China Union/China Telecom
    public static final String CHINA_MOBILE = "1";
    /**
     * Each code is a one-character string stored as-is in carriers; anything unmatched or
     * unreadable gets OTHER_CARRIERS.
     */
    public static final String CHINA_UNICOM = "2";
    public static final String CHINA_TELECOM = "3";
    public static final String OTHER_CARRIERS = "0";
    private String os;
    private String osVersion; // 系统版本号（Android）
    private String deviceBrand;
    private String deviceModelNo;
    /**
     * Holds one of the four carrier code constants when the object is built by
     * getDefaultDeviceInfo.
     */
    private String carriers;
    private String screenHeight;
    private String screenWidth;
    private String statusBarHeight;  // 状态栏高度
    private String uuid; // 设备的唯一标识

    /**
     * The operator string is country code followed by network code; characters 3 and 4 are
     * compared. For "46007", substring(3, 5) is "07", giving CHINA_MOBILE. Only these two digits
     * are checked and the country part is ignored. An empty string, or one shorter than five
     * characters, gives OTHER_CARRIERS.
     */
    private static String parseCarrierCode(TelephonyManager telephonyManager) {
        String carrierCode = OTHER_CARRIERS;
        String operatorStr = telephonyManager.getSimOperator();
        if (!TextUtils.isEmpty(operatorStr) && operatorStr.length() >= 5) {
            String realPos = operatorStr.substring(3, 5);
            //中国移动MCC+MNC(mobile country code+mobile netwrok code)
            if (realPos.equals("00") || realPos.equals("02") || realPos.equals("07")) {
                carrierCode = CHINA_MOBILE;
            } else if (realPos.equals("01")) { //中国联通
                carrierCode = CHINA_UNICOM;
            } else if (realPos.equals("03") || realPos.equals("05")) { //中国电信
                carrierCode = CHINA_TELECOM;
            }
        }
        return carrierCode;
    }

    public static DeviceInfo getDefaultDeviceInfo(Context ctx) {

        // The manager is passed to parseCarrierCode without a null check, so the context must
        // provide the telephony service.
        TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);

        // Index 0 is used as the width and index 1 as the height by the setters below.
        int[] wh = ScreenUtils.getScreenSize(ctx);

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setOS("A");
        deviceInfo.setCarriers(parseCarrierCode(telephonyManager));
        deviceInfo.setDeviceBrand(android.os.Build.BRAND);
        deviceInfo.setDeviceModelNo(android.os.Build.MODEL);
        deviceInfo.setOSVersion(android.os.Build.VERSION.RELEASE);
        // Numbers become strings by concatenation with "", e.g. 1080 becomes "1080", since every
        // field in this class is a String.
        deviceInfo.setScreenWidth(wh[0] + "");
        deviceInfo.setScreenHeight(wh[1] + "");
        deviceInfo.setStatusBarHeight(ScreenUtils.getStatusBarHeight(ctx) + "");
        deviceInfo.setUUID(DeviceUtils.getUUID(ctx));

        // Unlike AppInfo, no cached instance is ever returned; each call rebuilds the object and
        // replaces the stored one.
        defaultInstance = deviceInfo;

        return defaultInstance;
    }

    public String getCarriers() {
        return carriers;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceModelNo() {
        return deviceModelNo;
    }

    public String getOS() {
        return os;
    }

    public String getOSVersion() {
        return osVersion;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public String getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getUUID() {
        return uuid;
    }

    public void setCarriers(String carriers) {
        this.carriers = carriers;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceModelNo(String deviceModelNo) {
        this.deviceModelNo = deviceModelNo;
    }

    public void setOS(String os) {
        this.os = os;
    }

    public void setOSVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setStatusBarHeight(String statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Null fields, such as the uuid if its helper returned null, are omitted because
     * JSONObject.put removes a name set to null.
     */
    public JSONObject toJSON() {

        JSONObject json = new JSONObject();

        try {
            json.put("deviceBrand", deviceBrand);
            json.put("deviceModelNo", deviceModelNo);
            json.put("os", os);
            json.put("osVersion", osVersion);
            json.put("screenHeight", screenHeight);
            json.put("screenWidth", screenWidth);
            json.put("statusBarHeight", statusBarHeight);
            json.put("carriers", carriers);
            json.put("uuid", uuid);
        } catch (JSONException e) {
            // Ignored
        }

        return json;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "deviceBrand='" + deviceBrand + '\'' +
                "deviceModelNo='" + deviceModelNo + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion+ '\'' +
                ", screenHeight='" + screenHeight + '\'' +
                ", screenWidth='" + screenWidth + '\'' +
                ", statusBarHeight='" + statusBarHeight + '\'' +
                ", carriers='" + carriers + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
