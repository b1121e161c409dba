// Stand-in for the Umeng push and analytics SDK com.umeng (closed vendor SDK, not in the registry): registers one device token per install (kept in the app's private storage), sends nothing.
package com.umeng.commonsdk.utils;

import android.app.ActivityManager;
import android.content.Context;

public class UMUtils {

    /**
     * True when this process is the app's main process (its name is the package name).
     */
    public static boolean isMainProgress(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
