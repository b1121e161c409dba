// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): the SDK's logger.
package com.syvonix.lib.applet.modules.log;

import android.util.Log;

public class FLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
