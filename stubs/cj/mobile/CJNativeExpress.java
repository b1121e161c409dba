// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): loads no ad and reports an error.
package cj.mobile;

import android.app.Activity;

import cj.mobile.listener.CJNativeExpressListener;

public class CJNativeExpress {

    public void loadAd(Activity activity, int width, int height, String adId, CJNativeExpressListener listener) {
        if (listener != null) {
            listener.onError("-1", "no ad (stand-in)");
        }
    }
}
