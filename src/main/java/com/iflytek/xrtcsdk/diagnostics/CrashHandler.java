/*
 * Replaces the process-wide default handler for uncaught exceptions; init() keeps the handler that
 * was installed before. On each crash it gathers the app version and Build fields into deviceInfo,
 * then writes the full stack trace through RecordLog.logFatal. After that it passes the crash to
 * the earlier handler, or, when there was none, waits three seconds and kills the process.
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.xrtcsdk.basic.log.IXLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于 UncaughtExceptionHandler 捕获未处理的异常。当程序发生未捕获的异常时，通过它来接管程序，
 * 并且记录错误日志；同时采集设备信息；
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // CrashHandler 实例
    public static CrashHandler instance = new CrashHandler();
    /**
     * The handler installed before init() ran; null if there was none.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    // 获取单例实例
    public static CrashHandler getInstance() {
        return instance;
    }

    public Context context;
    public Map<String, String> deviceInfo = new HashMap<String, String>(); // 设备信息集合
    public static final String TAG = "IXCrashHandler";

    /**
     * 初始化异常处理器
     * @param context 应用上下文
     */
    public void init(Context context) {
        // Must be set before any crash, because handleException passes it to collectDeviceInfo for
        // the package lookup.
        this.context = context;
        // 获取系统默认的 UncaughtExpection 处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该  CrashHandler 为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 如果未处理则交由 defaultHandler 处理
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
            return;
        }
        // 处理异常，在退出程序前等待 3 秒
        try {
            // Reached only when there is no earlier handler; the pause comes before the process is
            // killed.
            Thread.sleep(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        collectDeviceInfo(context);
        dumpStackTrace(ex);

        return false;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // Version name and code come from the app's own package. If the package lookup fails,
            // that is logged and the Build fields are still collected.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            IXLog.e(TAG, "an error occured when collect package info", e);
        }
        // 使用反射来获取设备信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Only static Build fields can be read with a null instance. Any field that fails,
                // including one with a null value, is logged and skipped.
                deviceInfo.put(field.getName(), field.get(null).toString());
                IXLog.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                IXLog.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    // 记录异常栈信息
    private void dumpStackTrace(Throwable ex) {
        IXLog.i(TAG, ex.getMessage());
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause in the chain is also written as its own trace after the main one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        RecordLog.logFatal(IXLog.APP_PREFIX + TAG, writer.toString());
    }

}
