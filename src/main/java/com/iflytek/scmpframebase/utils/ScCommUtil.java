/*
 * Resolves the picture directory, builds javascript: URLs for calling page functions, and checks
 * whether a package is installed.
 */
package com.iflytek.scmpframebase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.iflytek.scmpframebase.application.ScBaseApplication;

import java.io.File;

/**
 * 通用工具：图片目录、js方法拼接、应用是否安装
 */
public class ScCommUtil {

    /**
     * 图片保存的根目录（应用外部私有目录下的Pictures），以分隔符结尾
     */
    public static String getImgFilePath() {
        Context context = ScBaseApplication.getAppContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so the path falls
        // back to Pictures under internal files; that fallback directory is not created here.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * 格式化js方法，格式：javascript:methodName(params);
     *
     * @param method          js方法名
     * @param formatedParams  已转成js字面量的参数
     */
    public static String formatJsMethod(String method, String formatedParams) {
        // A null parameter string gives an empty argument list, so method "init" with null yields
        // "javascript:init();".
        return String.format("javascript:%s(%s);", method,
                formatedParams == null ? "" : formatedParams);
    }

    /**
     * 调用页面window上的全局方法，格式：javascript:window.methodName(params);
     */
    public static String formatCrossJsMethod(String method, String formatedParams) {
        return String.format("javascript:window.%s(%s);", method,
                formatedParams == null ? "" : formatedParams);
    }

    /**
     * 手机上是否安装了指定包名的应用
     */
    public static boolean isMobileApp(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
