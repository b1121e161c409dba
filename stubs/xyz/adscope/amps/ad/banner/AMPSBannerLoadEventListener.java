// Stand-in for the AMPS ad SDK xyz.adscope.amps (closed vendor SDK, not in the registry): loads no ad and reports an error.
package xyz.adscope.amps.ad.banner;

import xyz.adscope.amps.common.AMPSError;

public interface AMPSBannerLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError error);

    void onAmpsAdShow();

    void onAmpsAdClicked();

    void onAmpsAdDismiss();
}
