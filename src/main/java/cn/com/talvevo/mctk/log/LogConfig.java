/*
 * Process-wide mutable logging settings read by MLog on every call, so a change takes effect
 * immediately for all callers.
 */
package cn.com.talvevo.mctk.log;

/**
 * 日志配置（静态，整个进程共用）
 */
public class LogConfig {

    /** 是否输出到logcat */
    public static boolean logSwitch = false;
    /** 是否保存到文件 */
    public static boolean fileSwitch = false;
    /** 是否清理过期日志文件 */
    public static boolean CLEAR_SWITCH = false;
    /** 日志文件保留天数 */
    public static int DELAY_DATE = 7;
    /** 应用包名 */
    public static String apkPackage = "";

    /**
     * Compared against android.util.Log priority constants. The default 2 equals Log.VERBOSE, so
     * every priority passes once logSwitch is on.
     */
    private static int logLevel = 2;
    private static int saveFileLevel = 6;

    public static int getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getSaveFileLevel() {
        return saveFileLevel;
    }

    public static void setSaveFileLevel(int level) {
        saveFileLevel = level;
    }
}
