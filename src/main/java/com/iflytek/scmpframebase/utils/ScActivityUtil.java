/*
 * Starts Activities from a class or an Intent, optionally for a result or followed by finishing
 * the caller. The overloads funnel into start(Context, Intent) or startActivityForResult. The
 * context type decides whether NEW_TASK is added and whether the caller can be finished.
 */
package com.iflytek.scmpframebase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转工具
 */
public class ScActivityUtil {

    public static void start(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * 非Activity的Context启动时加上NEW_TASK标记
     */
    public static void start(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 带请求码启动，结果回到context（须为Activity）的onActivityResult
     */
    public static void start(Context context, Class<?> cls, int requestCode) {
        // The context is cast, so a context that is not an Activity throws ClassCastException.
        startForResult((Activity) context, new Intent(context, cls), requestCode);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动后关闭当前页面
     */
    public static void startWithFinish(Context context, Class<?> cls) {
        startWithFinish(context, new Intent(context, cls));
    }

    public static void startWithFinish(Context context, Intent intent) {
        start(context, intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * 按完整类名打开本应用的页面
     *
     * @param pageUrl 页面的完整类名
     */
    public static void startAppPageForResult(Activity activity, String pageUrl, int requestCode) {
        Intent intent = new Intent();
        // Pairs the activity's own package name with the given class name.
        intent.setClassName(activity, pageUrl);
        activity.startActivityForResult(intent, requestCode);
    }
}
