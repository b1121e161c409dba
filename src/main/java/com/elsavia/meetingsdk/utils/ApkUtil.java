/*
 * Static helpers: one returns the current epoch time in seconds as a string, the other builds an
 * intent that opens another app's launcher activity from a non-activity context.
 */
package com.elsavia.meetingsdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.log.IXLog;

import java.util.List;

public class ApkUtil {
    private static final String TAG = "ApkUtil";

    /**
     * 获取当前的 Unix 时间戳
     *
     * @return 当前的 Unix 时间戳
     */
    public static String getCurTime() {
        // Integer division drops the milliseconds: 1234567 ms becomes "1234".
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        IXLog.d(TAG, "getCurTime: " + stamp);
        return stamp;
    }

    /**
     * 根据包名获取脱离activity跳转其他app的intent
     *
     * @param context 上下文
     * @param pkgName 包名
     */
    public static Intent getAppOpenIntentByPackageName(Context context, String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainAction = new Intent(Intent.ACTION_MAIN);
        mainAction.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both values are single-bit flags, so adding them gives the same result as combining them
        // with OR.
        mainAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(mainAction, 1);
        String className = null;
        // Scans every launcher activity on the device and takes the first one belonging to
        // pkgName.
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo info = resolveInfoList.get(i);
            if (info.activityInfo.packageName.equals(pkgName)) {
                className = info.activityInfo.name;
                break;
            }
        }
        // Returns null when the package has no launcher activity, which includes a null pkgName.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        ComponentName cn = new ComponentName(pkgName, className);
        mainAction.setComponent(cn);
        return mainAction;
    }

}
