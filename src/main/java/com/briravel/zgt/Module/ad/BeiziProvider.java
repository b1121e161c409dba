/*
 * Serves BEIZI banner and interstitial ads through the AMPS SDK. Each public load first asks the
 * application to ensure the BEIZI SDK is initialized. The first runnable does the real load, and
 * the second reports "BEIZI SDK init failed". At most one banner and one interstitial are held in
 * fields. A new load destroys the previous one, and destroy() releases both. AMPS events are
 * forwarded to AdLoadCallback: a shown ad calls onSuccess, a failure calls onFailure, and a
 * dismiss calls onClose. A null callback is tolerated throughout.
 */
package com.briravel.zgt.Module.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.utils.DensityUtil;

import xyz.adscope.amps.ad.banner.AMPSBannerAd;
import xyz.adscope.amps.ad.banner.AMPSBannerLoadEventListener;
import xyz.adscope.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.adscope.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

public class BeiziProvider implements IAdProvider {

    /**
     * Holds the current banner so the next load or destroy() can release it.
     */
    private AMPSBannerAd mBanner;
    private AMPSInterstitialAd mAMPSInterstitialAd;

    @Override
    public void loadBanner(Activity activity, ViewGroup container, String placement, final AdLoadCallback callback) {
        MyApplication.myApplication.ensureAdSdkInitialized(AppAdChannel.BEIZI, () -> {
            doLoadBanner(activity, container, callback);
        }, () -> {
            if (callback != null) callback.onFailure("BEIZI SDK init failed");
        });
    }

    /**
     * The banner width is the screen width minus dip2px(48), and the height is half that width,
     * using integer division. On a 1080 px screen where 48 dp converts to 144 px, the request is
     * 936 by 468.
     */
    private void doLoadBanner(Activity activity, ViewGroup container, final AdLoadCallback callback) {
        // Destroys the previous banner before building a new one, so repeated loads do not leave
        // earlier SDK banners alive.
        if (mBanner != null) {
            mBanner.destroy();
        }
        mBanner = null;
        AMPSRequestParameters parameters = new AMPSRequestParameters.Builder()
                .setSpaceId("YOUR_BEIZI_BANNER_SPACE_ID")
                .setTimeOut(10000)
                .setWidth(AMPSScreenUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 48.0F))
                .setHeight((AMPSScreenUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 48.0F)) / 2)
                .build();
        mBanner = new AMPSBannerAd(activity, parameters, new AMPSBannerLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                // Shows into the caller's container once loaded. The container only becomes
                // visible when onAmpsAdShow fires.
                if (mBanner != null) {
                    mBanner.show(container);
                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                // Hides the container on failure so no blank slot remains, then passes the SDK
                // message on.
                container.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onFailure(error.getMessage());
                }
            }

            @Override
            public void onAmpsAdShow() {
                // onSuccess is reported when the ad is shown, not when it loads.
                container.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onAmpsAdClicked() {
            }

            @Override
            public void onAmpsAdDismiss() {
                container.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        // Starts the request only after the listener is attached through the constructor.
        mBanner.loadAd();
    }

    @Override
    public void loadInterstitial(Activity activity, String placement, final AdLoadCallback callback) {
        MyApplication.myApplication.ensureAdSdkInitialized(AppAdChannel.BEIZI, () -> {
            doLoadInterstitial(activity, callback);
        }, () -> {
            if (callback != null) callback.onFailure("BEIZI SDK init failed");
        });
    }

    /**
     * Requests a fixed 600 by 600 interstitial with a timeout value of 5000, half the banner's
     * 10000. Any previous interstitial is destroyed first.
     */
    private void doLoadInterstitial(Activity activity, final AdLoadCallback callback) {
        if (mAMPSInterstitialAd != null) {
            mAMPSInterstitialAd.destroy();
        }
        mAMPSInterstitialAd = null;
        AMPSRequestParameters parameters = new AMPSRequestParameters.Builder()
                .setSpaceId("YOUR_BEIZI_INTERSTITIAL_SPACE_ID")
                .setTimeOut(5000)
                .setWidth(600)
                .setHeight(600)
                .build();

        mAMPSInterstitialAd = new AMPSInterstitialAd(activity, parameters, new AMPSInterstitialLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                Log.e("amps_log_tag", " onAdLoad");
                if (mAMPSInterstitialAd != null) {
                    // Applies GrayModeUtil to the host activity just before showing the ad over
                    // it.
                    GrayModeUtil.applyToActivity(activity);
                    mAMPSInterstitialAd.show(activity);
                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                Log.e("amps_log_tag", " onAdError code:" + error.getCode() + "; message:" + error.getMessage());
                if (callback != null) {
                    callback.onFailure(error.getMessage());
                }
            }

            @Override
            public void onAmpsSkippedAd() {
                Log.e("amps_log_tag", " onAmpsSkippedAd");
                // Skip, click and dismiss each destroy and clear the interstitial. Only dismiss
                // also calls onClose, so a skip or click ends without onClose.
                if (mAMPSInterstitialAd != null) {
                    mAMPSInterstitialAd.destroy();
                    mAMPSInterstitialAd = null;
                }
            }

            @Override
            public void onAmpsVideoPlayStart() {
                Log.e("amps_log_tag", " onAmpsVideoPlayStart");
            }

            @Override
            public void onAmpsVideoPlayEnd() {
                Log.e("amps_log_tag", " onAmpsVideoPlayEnd");
            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", " onAmpsAdShow");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", " onAmpsAdClicked");
                if (mAMPSInterstitialAd != null) {
                    mAMPSInterstitialAd.destroy();
                    mAMPSInterstitialAd = null;
                }
            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", " onAmpsAdDismiss");
                if (mAMPSInterstitialAd != null) {
                    mAMPSInterstitialAd.destroy();
                    mAMPSInterstitialAd = null;
                }
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        mAMPSInterstitialAd.loadAd();
    }

    @Override
    public void destroy() {
        if (mBanner != null) {
            mBanner.destroy();
        }
        mBanner = null;
        if (mAMPSInterstitialAd != null) {
            mAMPSInterstitialAd.destroy();
        }
        mAMPSInterstitialAd = null;
    }
}
