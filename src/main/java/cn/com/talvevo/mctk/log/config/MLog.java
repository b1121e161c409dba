/*
 * Wraps android.util.Log and prints only when LogConfig.logSwitch is on and the call's priority is
 * at least LogConfig's log level.
 */
package cn.com.talvevo.mctk.log.config;

import android.util.Log;

import cn.com.talvevo.mctk.log.LogConfig;

/**
 * 日志输出：按LogConfig的开关和级别输出到logcat
 */
public class MLog {

    public static void i(String tag, String msg) {
        if (LogConfig.logSwitch && Log.INFO >= LogConfig.getLogLevel()) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (LogConfig.logSwitch && Log.INFO >= LogConfig.getLogLevel()) {
            Log.i(tag, msg, tr);
        }
    }

    /**
     * Errors use Log.ERROR (6), so a level of 5 drops info (4) messages but keeps these.
     */
    public static void e(String tag, String msg) {
        if (LogConfig.logSwitch && Log.ERROR >= LogConfig.getLogLevel()) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (LogConfig.logSwitch && Log.ERROR >= LogConfig.getLogLevel()) {
            Log.e(tag, msg, tr);
        }
    }
}
