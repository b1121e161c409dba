/*
 * Groups process exit, soft keyboard hiding, cache deletion and a static debug flag. exit first
 * finishes every Activity tracked by ActivityTack, then kills the process. isDebug reports false
 * until syncIsDebug has been called.
 */
package com.iflytek.scmpframebase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

/**
 * 应用级工具：退出、隐藏键盘、清缓存、调试标记
 */
public class ScAppUtil {

    private static boolean isDebug = false;

    /**
     * 关闭所有页面并结束进程
     */
    public static void exit() {
        ActivityTack.getInstance().finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static void hideInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 清除内部缓存和外部缓存目录
     */
    public static void clearAppCache(Context context) {
        deleteDir(context.getCacheDir());
        // The external cache is touched only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything under dir but not dir itself; each subdirectory is emptied first, because
     * File.delete fails on a directory that is not empty. Failed deletes are not reported.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                }
                file.delete();
            }
        }
    }

    /**
     * 从应用的debuggable标记同步调试状态
     */
    public static void syncIsDebug(Context context) {
        // Reads the debuggable bit of the installed application's info.
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebug() {
        return isDebug;
    }
}
