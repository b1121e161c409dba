/*
 * Answers connectivity questions from ConnectivityManager's active network and TelephonyManager's
 * radio type. It returns booleans, numeric codes or string labels. Each method queries the system
 * services again and keeps no state.
 */
package com.elsavia.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;

/**
 * 网络相关的工具类
 */
public class NetWorkUtil {
    
    /**
     * 获取移动网络状态
     */
    public static boolean isMobileEnableReflex(Context context) {
        // Calls the hidden ConnectivityManager method getMobileDataEnabled by reflection, so it
        // reports whether the mobile-data switch is on, not whether mobile is the active network.
        // Any failure, such as the method being absent, returns false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            Class<?> classCls = ConnectivityManager.class;
            Method method = classCls.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(cm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * True only when WiFi is the active network and the mobile-data switch also reads as on.
     */
    public static boolean isAllEnable(Context context) {
        return isWiFiEnable(context) && isMobileEnableReflex(context);
    }
    
    /**
     * 获取wifi状态
     */
    public static boolean isWiFiEnable(Context context) {
        // Returns true only when the active network is available and of type WiFi; a null service
        // or no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            boolean connected = false;
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    connected = true;
                }
            }
            
            return connected;
        }
        
    }
    
    /**
     * Same check as isWiFiEnable, but for the mobile network type.
     */
    public static boolean isMobileEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == cm) {
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            boolean connected = false;
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    connected = true;
                }
            }
            return connected;
        }
    }
    
    /**
     * get network type
     * return 0 not network
     * return 1 WIFI
     * return 3 mobile
     */
    public static int netType(Context mContext) {
        // The service is used without a null check here, unlike isWiFiEnable.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            // Any available non-mobile type, such as ethernet, falls through and is reported as 1,
            // not only WiFi.
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return 3;
            }
            return 1;
        }
        return 0;
    }
    
    /**
     * 移动网络制式：2 为2g，3 为3g，4 为4g，其余为0
     */
    public static int netTypeEx(Context mContext) {
        if (mContext == null) {
            return 0;
        }

        // Without READ_PHONE_STATE granted, the type stays 0, which is NETWORK_TYPE_UNKNOWN and
        // maps to 0 below.
        final TelephonyManager tele = (TelephonyManager)mContext.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        int iNetType = 0;
        int iNetworkType = 0;
        if (null != tele) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                iNetworkType = tele.getNetworkType();
            }
        }
        // Radio types not listed here, including newer ones, map to 0, as do unknown ones.
        switch (iNetworkType) {
            case TelephonyManager.NETWORK_TYPE_CDMA: //2g
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                iNetType = 2;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA://3g
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                iNetType = 3;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE: //4g
                iNetType = 4;
                break;
            default:
                iNetType = 0;
                break;
        }
        return iNetType;
    }
    
    /**
     * 判断wifi是否可用
     */
    public static boolean isWifi(Context mContext) {
        return isWiFiEnable(mContext);
    }

    /**
     * Returns a label for the active network: "WIFI", a mobile generation, "NO DISPLAY" or "NONE".
     */
    public static String getNetworkType(Context context) {
        if(context ==null){
            return "NONE";
        }
        final String defaultName = "NONE";
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return defaultName;
        }
        int nType = networkInfo.getType();
        // Non-WiFi, non-mobile active networks fall through to "NONE".
        if (nType == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();
            TelephonyManager mTelephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Roaming on any mobile subtype yields "NO DISPLAY". Subtypes outside these short
            // lists do too, so HSPA gives 3 from netTypeEx but "NO DISPLAY" here.
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !mTelephony.isNetworkRoaming()) {
                return "MOBILE-4G";
            } else if ((nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0)
                    && !mTelephony.isNetworkRoaming()) {
                return "MOBILE-3G";
            } else if ((nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || nSubType == TelephonyManager.NETWORK_TYPE_CDMA)
                    && !mTelephony.isNetworkRoaming()) {
                return "MOBILE-2G";
            } else {
                return "NO DISPLAY";
            }
        }
        return defaultName;
    }
    
}
