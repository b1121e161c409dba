package com.iflytek.croods.compatibility;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * Facts about the device's system bars.
 */
public class AndroidDevices {

    /**
     * True when the device has an on-screen navigation bar, i.e. neither a permanent menu key nor
     * a hardware back key.
     */
    public static boolean hasNavBar(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * True for the combined status and navigation bar of tablets on Android 3.0 to 4.1, which
     * cannot be hidden.
     */
    public static boolean hasCombBar(Context context) {
        return !isPhone(context)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN;
    }

    private static boolean isPhone(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }
}
