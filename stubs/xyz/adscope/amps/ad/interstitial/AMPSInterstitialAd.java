// Stand-in for the AMPS ad SDK xyz.adscope.amps (closed vendor SDK, not in the registry): loads no ad and reports an error.
package xyz.adscope.amps.ad.interstitial;

import android.content.Context;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSInterstitialAd {
    private final AMPSInterstitialLoadEventListener listener;

    public AMPSInterstitialAd(Context context, AMPSRequestParameters parameters, AMPSInterstitialLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAmpsAdFailed(new AMPSError("-1", "no ad (stand-in)"));
        }
    }

    public void show(android.app.Activity activity) {
    }

    public void destroy() {
    }
}
