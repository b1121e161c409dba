package com.briravel.zgt.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import java.util.Set;

/**
 * Every method is native and needs its library loaded first; getString returns Object, so callers
 * must cast the result themselves.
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

    public static native Object getString(Context context, String key);


    public static native String getCurrentActivity(Context context);

    public static native void putObject(Context context,
                                             String key, Object value);

    public static native String getMD5(String str);

    public static native String changeDate(String inputTime);

}
