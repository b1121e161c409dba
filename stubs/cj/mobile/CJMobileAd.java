// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): loads no ad and reports an error.
package cj.mobile;

import android.app.Application;

import cj.mobile.listener.CJInitListener;

public class CJMobileAd {

    /**
     * There is nothing to set up, so init reports success at once.
     */
    public static void init(Application application, String appId, CJInitListener listener) {
        if (listener != null) {
            listener.initSuccess();
        }
    }
}
