// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): loads no ad and reports an error.
package cj.mobile;

import android.app.Activity;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

public class CJSplash {

    public void loadAd(Activity activity, String adId, int width, int height, CJSplashListener listener) {
        if (listener != null) {
            listener.onError("-1", "no ad (stand-in)");
        }
    }

    public void showAd(Activity activity, ViewGroup container) {
    }

    public void destroy() {
    }
}
