// Stand-in for the AMPS ad SDK xyz.adscope.amps (closed vendor SDK, not in the registry): loads no ad and reports an error.
package xyz.adscope.amps;

import android.content.Context;

import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public class AMPSSDK {

    /**
     * There is nothing to set up, so init reports success at once.
     */
    public static void init(Context context, String appId, IAMPSInitCallback callback) {
        if (callback != null) {
            callback.successCallback();
        }
    }
}
