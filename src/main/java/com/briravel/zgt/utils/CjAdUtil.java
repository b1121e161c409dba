package com.briravel.zgt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import java.util.Set;

/**
 * Methods still declared native have no body in this tree and throw UnsatisfiedLinkError if
 * called. putObject and getString keep values in the "cj_ad_sp" SharedPreferences; getString
 * returns Object, so callers must cast the result themselves.
 */
public class CjAdUtil {

    public static native boolean checkPkg(Context context);


    public static native String getFileDir(Context ctx);

    public static native boolean isHaveDeviceId();

    public static native String getSHA1(Context ctx, PackageInfo mPackageInfo);

    public static native boolean checkAppInstalled(Context context, String pkgName);

    public static native String getMacAddress(Context context);


    private static Set<String> virtualPkgs;


    public static native boolean check();

    public static native void getListViewHeight(ListView listView);

    public static native int dip2px(Context context, float pxValue);

    public static native int px2dip(Context context, float pxValue);

    public static Object getString(Context context, String key) {
        return getPreferences(context).getAll().get(key);
    }


    public static native String getCurrentActivity(Context context);

    public static void putObject(Context context,
                                             String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("cj_ad_sp", Context.MODE_PRIVATE);
    }

    public static native String getMD5(String str);

    public static native String changeDate(String inputTime);

}
