package com.eldero.android.complat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Telephony facts of the device.
 */
public class PhoneUtils {

    private PhoneUtils() {
    }

    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) UtilsInit.getApp().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The IMEI (needs READ_PHONE_STATE). Android 10 and later no longer give it to ordinary apps;
     * then, or when it cannot be read, the result is "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneIMEI() {
        TelephonyManager tm = getTelephonyManager();
        if (tm == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * MCC+MNC of the SIM's operator, e.g. "46000", or "" without a SIM.
     */
    public static String getSimOperatorCode() {
        TelephonyManager tm = getTelephonyManager();
        return tm == null ? "" : tm.getSimOperator();
    }
}
