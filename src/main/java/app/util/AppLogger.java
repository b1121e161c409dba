/*
 * Writes every message at Android info level, substituting the text "null" for a null message.
 */
package app.util;

import android.util.Log;

/**
 * 申请证书流程日志
 */
public class AppLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }
}
