// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): the SDK's logger.
package com.torrotra.sdk.ling.rma.manager.utils;

import android.util.Log;

public class WJLog {
    private static final String TAG = "WJLog";

    public static void simple(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
