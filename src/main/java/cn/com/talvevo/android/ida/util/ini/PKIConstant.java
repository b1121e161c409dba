/*
 * Process-wide registry of static fields for the PKI layer: one component stores a value and any
 * other reads it later. Nothing is defaulted or validated, so each getter returns null until its
 * setter runs, and every setter replaces the value for the whole process.
 */
package cn.com.talvevo.android.ida.util.ini;

import android.content.Context;

/**
 * 进程内共享的PKI设置：Android上下文、硬件介质类型/口令/接口、JIT模块路径
 */
public class PKIConstant {

    /**
     * Being static, the stored Context stays referenced until it is replaced.
     */
    private static Context androidContext;
    private static String jHardType;
    private static String jHardPassword;
    private static String jKeyInterface;
    private static String jitModelPath;
    private static String jitModelAppPath;

    public static Context getAndroidContext() {
        return androidContext;
    }

    public static void setAndroidContext(Context context) {
        // The Context passed in is kept as given; no conversion to the application context happens
        // here.
        androidContext = context;
    }

    public static String getJHardType() {
        return jHardType;
    }

    public static void setJHardType(String hardType) {
        jHardType = hardType;
    }

    public static String getJHardPassword() {
        return jHardPassword;
    }

    public static void setJHardPassword(String hardPassword) {
        jHardPassword = hardPassword;
    }

    public static String getJKeyInterface() {
        return jKeyInterface;
    }

    public static void setJKeyInterface(String keyInterface) {
        jKeyInterface = keyInterface;
    }

    public static String getJitModelPath() {
        return jitModelPath;
    }

    public static void setJitModelPath(String modelPath) {
        jitModelPath = modelPath;
    }

    public static String getJitModelAppPath() {
        return jitModelAppPath;
    }

    public static void setJitModelAppPath(String appPath) {
        jitModelAppPath = appPath;
    }
}
