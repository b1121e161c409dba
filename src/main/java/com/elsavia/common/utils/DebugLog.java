package com.elsavia.common.utils;

import android.util.Log;

/**
 * Debug模式打log工具类，在正式版本中调用setDebuggable(false)即可关闭log
 */
public class DebugLog {

    /**
     * A single static flag for the whole process, on by default. Turning it off makes every method
     * below return before building any message.
     */
    private static boolean debuggable = true;

    public static void setDebuggable(boolean debuggable) {
        DebugLog.debuggable = debuggable;
    }

    private static boolean isDebuggable() {
        return debuggable;
    }

    private DebugLog() {
        /* cannot be instantiated */
    }

    /**
     * 创建调试log
     *
     * @param elm StackTraceElement
     * @param message log内容
     * @return log内容以方法名、文件名、行号起始
     */
    private static String createLog(StackTraceElement elm, String message) {

        StringBuffer sb = new StringBuffer();
        // Produces text such as "onCreate(MainActivity.java:42): message".
        sb.append(elm.getMethodName()).append("(").append(elm.getFileName()).append(":")
                .append(elm.getLineNumber()).append("): ").append(message);

        return sb.toString();
    }

    /**
     * 打印Error级别log
     *
     * @param tag 建议用TAG
     * @param message log内容
     */
    public static void e(String tag,String message){
        if (!isDebuggable()) return;
        // Index 0 of a new Throwable's stack is this method, so index 1 is its direct caller.
        // Calling through another wrapper would report the wrapper's location instead.
        Log.e(tag, createLog(new Throwable().getStackTrace()[1], message));
    }

    /**
     * 打印Error级别log
     *
     * @param tag 建议用TAG
     * @param msgFormat log内容，包括格式控制
     * @param args log参数
     */
    public static void e(String tag,String msgFormat,Object... args){
        if (!isDebuggable()) return;
        // String.format runs only after the debuggable check, so disabled logging costs no
        // formatting.
        Log.e(tag, createLog(new Throwable().getStackTrace()[1],String.format(msgFormat,args)));
    }

    /**
     * 打印DEBUG级别log
     *
     * @param tag 建议用TAG
     * @param message log内容
     */
    public static void d(String tag,String message){
        if (!isDebuggable()) return;
        Log.d(tag, createLog(new Throwable().getStackTrace()[1], message));
    }

    /**
     * 打印DEBUG级别log
     *
     * @param tag 建议用TAG
     * @param msgFormat log内容，包括格式控制
     * @param args log参数
     */
    public static void d(String tag,String msgFormat,Object... args){
        if (!isDebuggable()) return;
        Log.d(tag, createLog(new Throwable().getStackTrace()[1],String.format(msgFormat,args)));
    }

    /**
     * 打印INFO级别的log
     *
     * @param tag 建议用TAG
     * @param message log内容
     */
    public static void i(String tag,String message){
        if (!isDebuggable()) return;
        Log.i(tag, createLog(new Throwable().getStackTrace()[1], message));
    }

    /**
     * 打印INFO级别的log
     *
     * @param tag 建议用TAG
     * @param msgFormat log内容，包括格式控制
     * @param args log参数
     */
    public static void i(String tag,String msgFormat,Object... args){
        if (!isDebuggable()) return;
        Log.i(tag, createLog(new Throwable().getStackTrace()[1],String.format(msgFormat,args)));
    }

    /**
     * 打印WARN级别的log
     *
     * @param tag 建议用TAG
     * @param message log内容
     */
    public static void w(String tag,String message){
        if (!isDebuggable()) return;
        Log.w(tag, createLog(new Throwable().getStackTrace()[1], message));
    }

    /**
     * 打印WARN级别的log
     *
     * @param tag 建议用TAG
     * @param msgFormat log内容，包括格式控制
     * @param args log参数
     */
    public static void w(String tag,String msgFormat,Object... args){
        if (!isDebuggable()) return;
        Log.w(tag, createLog(new Throwable().getStackTrace()[1],String.format(msgFormat,args)));
    }

    /**
     * 打印INFO级别的log，多段内容以空格拼接，不附带调用位置
     */
    public static void i(String tag,String... message){
        // Each part is prefixed with two spaces, so the text starts with two spaces, and no caller
        // location is added.
        if (!isDebuggable()) return;
        StringBuffer sb = new StringBuffer();
        for (String s :message) {
            sb.append("  " + s);
        }
        Log.i(tag, sb.toString());
    }
}
