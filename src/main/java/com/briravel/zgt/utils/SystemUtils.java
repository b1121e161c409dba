/*
 * Collects device facts for reporting: an identifier, the model, the OS release, the carrier, a
 * manifest meta-data value and the screen resolution. getDeviceMAC, getOperators and
 * getMetaDataForApplication fall back to a default string on the failures they catch. The other
 * helpers read platform values directly.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.briravel.zgt.application.MyApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备与系统信息（统计、常用设备等接口上报用）
 */
public class SystemUtils {

    /**
     * 设备标识：wlan0 的 MAC 地址；取不到时用 ANDROID_ID
     */
    public static String getDeviceMAC() {
        try {
            // Only the interface named wlan0, in any letter case, is considered. If it reports no
            // hardware address, the loop stops and ANDROID_ID is used instead.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is written as two uppercase hex digits and a colon, so six bytes
                    // give 18 characters and 17 once the trailing colon is deleted.
                    sb.append(String.format("%02X:", b));
                }
                sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the application context from MyApplication rather than a parameter, and returns an
        // empty string when ANDROID_ID is null.
        String androidId = Settings.Secure.getString(MyApplication.myApplication.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 运营商名称（按 SIM 卡运营商编码）
     */
    public static String getOperators(Context context) {
        String operator = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the SIM's MCC+MNC code; a missing service or an exception
            // leaves the code empty.
            operator = tm == null ? "" : tm.getSimOperator();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A switch on a null String throws NullPointerException, so null is turned into an empty
        // string first.
        if (operator == null) {
            operator = "";
        }
        // Several codes map to the same carrier name; an empty code or any code not listed returns
        // the unknown label.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return "未知";
        }
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data
     */
    public static String getMetaDataForApplication(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Any value type is returned through String.valueOf, e.g. an integer meta-data value 5
            // gives "5". A missing key or missing meta-data gives an empty string; only
            // NameNotFoundException is caught.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 屏幕分辨率，如 1080*2340
     */
    public static String getSystemDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }
}
