/*
 * Passes each tag and message unchanged to app.util.AppLogger.
 */
package app.cert.core.common;

/**
 * 申请证书流程日志，同app.util.AppLogger
 */
public class AppLogger {

    public static void log(String tag, String msg) {
        app.util.AppLogger.log(tag, msg);
    }
}
