// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): app package info.
package com.jalvimex.chaken.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
