// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): extra diagnostics log.
package com.jalvimex.chaken.utils;

import android.util.Log;

import java.util.Arrays;

public class ExpandUtils {
    private static final ExpandUtils INSTANCE = new ExpandUtils();

    private ExpandUtils() {
    }

    public static ExpandUtils getInstance() {
        return INSTANCE;
    }

    public void log(Object... args) {
        Log.d("ChakenExpand", args == null ? "null" : (args.length == 1 ? String.valueOf(args[0]) : Arrays.toString(args)));
    }
}
