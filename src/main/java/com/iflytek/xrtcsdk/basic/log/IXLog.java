package com.iflytek.xrtcsdk.basic.log;

import android.util.Log;

import com.iflytek.xrtcsdk.diagnostics.RecordLog;

/**
 * XRTCSDK_ 全局统一TAG前缀
 * IXLog<br>
 * 日志封装类: 使能日志开关，和设置日志API
 * */
public class IXLog {

    /**
     * Prepended to every tag for both console and RecordLog, so tag "Foo" is logged as
     * "XRTCSDK_Foo".
     */
    public static final String APP_PREFIX       = "XRTCSDK_";

    /**
     * Master switch: when false, nothing reaches the console or RecordLog, whatever the level.
     */
    public static boolean isEnable = true;

    /**
     * Compared with android.util.Log priorities. INFO is 4, so by default i, w and e (4, 5, 6)
     * pass, while d and v (3 and 2) are dropped.
     */
    public static int log_level = Log.INFO;

    //默认可以设置打开，控制台输出
    public static boolean isConsoleEnabled = true;

    public static boolean isConsoleEnabled() {
        return isConsoleEnabled;
    }

    /**
     * Affects only Log.* console output; RecordLog writes continue.
     */
    public static void setConsoleEnabled(boolean consoleEnabled) {
        IXLog.isConsoleEnabled = consoleEnabled;
    }

    /**
     * 是否打印日志
     * @param isEnable 操作信息
     */
    public static void setEnable(boolean isEnable) {
        IXLog.isEnable = isEnable;
    }

    /**
     * 设置日志等级(低于该等级的日志不输出到控制台, debug和verbose日志也不写入日志文件)
     * @param leve 要设置的日志等级
     */
    public static void setLogLevel(int leve) {
        // Any int is accepted. For example, Log.ASSERT (7) hides even e on the console, yet i, w
        // and e still write to RecordLog.
        IXLog.log_level = leve;
    }

    /**
     * 获取日志等级, 默认打印4等级(info)以上日志
     *
     * @return 日志等级
     */
    public static int getLogLevel() {
        return IXLog.log_level;
    }



    /**
     * log.i
     *
     * @param tag     The tag
     * @param message 操作信息
     */
    public static void i(String tag, String message) {
        // Only the console honours log_level here. RecordLog.logInfo runs whenever isEnable is
        // true, even when log_level is above INFO.
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.INFO >= log_level && isConsoleEnabled) {
                Log.i(APP_PREFIX + tag, message);
            }
            RecordLog.logInfo(APP_PREFIX + tag, message);
        }
    }

    /**
     * log.i
     *
     * @param tag      The tag
     * @param message  操作信息
     * @param throwable 抛出信息
     */
    public static void i(String tag, String message, Throwable throwable) {
        // Only the message goes to RecordLog; the throwable's stack trace reaches the console
        // alone.
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.INFO >= log_level  && isConsoleEnabled) {
                Log.i(APP_PREFIX + tag, message, throwable);
            }
            RecordLog.logInfo(APP_PREFIX + tag, message);
        }
    }

    /**
     * log.i
     *
     * @param tag       The tag
     * @param message   操作信息
     * @param varargs An array of arguments to be formatted and substituted.
     */
    public static void i(String tag, String message, Object... varargs) {
        // message is a format string: a '%' without a matching argument makes String.format throw.
        // The string is formatted once for each output.
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.INFO >= log_level && isConsoleEnabled) {
                Log.i(APP_PREFIX + tag, String.format(message, varargs));
            }
            RecordLog.logInfo(APP_PREFIX + tag, String.format(message, varargs));
        }
    }

    /**
     * log.d
     *
     * @param tag     The tag
     * @param message 操作信息
     */
    public static void d(String tag, String message) {
        // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
        if (isEnable && Log.DEBUG >= log_level) {
            // Unlike i, w and e, the level gates both outputs here, so at the default INFO level
            // debug text is neither printed nor written to RecordLog.
            if (isConsoleEnabled) {
                Log.d(APP_PREFIX + tag, message);

            }
            RecordLog.logDebug(APP_PREFIX + tag, message);
        }
    }

    /**
     * log.d
     *
     * @param tag      The tag
     * @param message  操作信息
     * @param throwable 抛出信息
     */
    public static void d(String tag, String message, Throwable throwable) {
        // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
        if (isEnable && Log.DEBUG >= log_level) {
            if (isConsoleEnabled) {
                Log.d(APP_PREFIX + tag, message, throwable);
            }
            RecordLog.logDebug(APP_PREFIX + tag, message);
        }
    }

    /**
     * log.d
     *
     * @param tag       The tag
     * @param message   操作信息
     * @param varargs An array of arguments to be formatted and substituted.
     */
    public static void d(String tag, String message, Object... varargs) {
        // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
        if (isEnable && Log.DEBUG >= log_level) {
            if (isConsoleEnabled) {
                Log.d(APP_PREFIX + tag, String.format(message, varargs));
            }
            RecordLog.logDebug(APP_PREFIX + tag, String.format(message, varargs));
        }
    }

    /**
     * log.e
     *
     * @param tag     The tag
     * @param message 操作信息
     */
    public static void e(String tag, String message) {
        // As in i, the level gates only the console; RecordLog.logError always runs while isEnable
        // is true.
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.ERROR >= log_level  && isConsoleEnabled) {
                Log.e(APP_PREFIX + tag, message);
            }
            RecordLog.logError(APP_PREFIX + tag, message);
        }
    }

    /**
     * log.e
     *
     * @param tag      The tag
     * @param message  操作信息
     * @param throwable 抛出信息
     */
    public static void e(String tag, String message, Throwable throwable) {
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.ERROR >= log_level  && isConsoleEnabled) {
                Log.e(APP_PREFIX + tag, message, throwable);
            }
            RecordLog.logError(APP_PREFIX + tag, message);
        }
    }

    /**
     * log.e
     *
     * @param tag       The tag
     * @param message   操作信息
     * @param varargs An array of arguments to be formatted and substituted.
     */
    public static void e(String tag, String message, Object... varargs) {
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.ERROR >= log_level  && isConsoleEnabled) {
                Log.e(APP_PREFIX + tag, String.format(message, varargs));
            }
            RecordLog.logError(APP_PREFIX + tag, String.format(message, varargs));
        }
    }


    /**
     * log.w
     *
     * @param tag     The tag
     * @param message 操作信息
     */
    public static void w(String tag, String message) {
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.WARN >= log_level && isConsoleEnabled) {
                Log.w(APP_PREFIX + tag, message);
            }
            RecordLog.logWarn(APP_PREFIX + tag, message);
        }
    }

    /**
     * log.w
     *
     * @param tag       The tag
     * @param message   操作信息
     * @param varargs An array of arguments to be formatted and substituted.
     */
    public static void w(String tag, String message, Object... varargs) {
        // There is no w overload taking a Throwable, so w(tag, msg, ex) binds here and ex becomes
        // only a format argument.
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.WARN >= log_level  && isConsoleEnabled) {
                Log.w(APP_PREFIX + tag, String.format(message, varargs));
            }
            RecordLog.logWarn(APP_PREFIX + tag, String.format(message, varargs));
        }
    }


    /**
     * log.v
     *
     * @param tag     The tag
     * @param message 操作信息
     */
    public static void v(String tag, String message) {
        // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
        if (isEnable && Log.VERBOSE >= log_level) {
            if (isConsoleEnabled) {
                Log.v(APP_PREFIX + tag, message);

            }
            RecordLog.logVerbose(APP_PREFIX + tag, message);
        }
    }

    /**
     * log.v
     *
     * @param tag      The tag
     * @param message  操作信息
     * @param throwable 抛出信息
     */
    public static void v(String tag, String message, Throwable throwable) {
        // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
        if (isEnable && Log.VERBOSE >= log_level) {
            // As in the d overload, the throwable reaches only the console, and the level gates
            // the file write too.
            if (isConsoleEnabled) {
                Log.v(APP_PREFIX + tag, message, throwable);
            }
            RecordLog.logVerbose(APP_PREFIX + tag, message);
        }
    }


    /**
     * RecordLog写入的日志有级别限制(大于level的才会写入)，如果要取消等级限制，调这个
     *
     * @param message 操作信息
     * @param level   优先级 {@link Log#VERBOSE}
     * @param tag     标签
     */
    public static void recordLog(
            String message,
            int level,
            String tag) {
        // Log.VERBOSE to Log.ERROR select v, d, i, w, e in that order; any other value goes to e. The chosen
        // method still applies isEnable and, for v and d, log_level.
        switch (level) {
            case Log.VERBOSE:
                v(tag, message);
                break;
            case Log.DEBUG:
                d(tag, message);
                break;
            case Log.INFO:
                i(tag, message);
                break;
            case Log.WARN:
                w(tag, message);
                break;
            case Log.ERROR:
                e(tag, message);
                break;
            default:
                e(tag, message);
                break;
        }
    }

    /**
     * log.assert, 控制台按error输出
     *
     * @param tag       The tag
     * @param message   操作信息
     * @param varargs An array of arguments to be formatted and substituted.
     */
    public static void assertLog(String tag, String message, Object... varargs) {
        // The console prints at ERROR priority via Log.e, while the file copy goes through
        // RecordLog.logAssert.
        if (isEnable) {
            // 日志等级大于此level才打印 && 判断此level是否IXLog是否打印日志
            if (Log.ERROR >= log_level && isConsoleEnabled) {
                Log.e(APP_PREFIX + tag, String.format(message, varargs));
            }
            RecordLog.logAssert(APP_PREFIX + tag, String.format(message, varargs));
        }
    }
}
