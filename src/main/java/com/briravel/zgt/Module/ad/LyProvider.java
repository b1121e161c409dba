/*
 * Loads LY banner ads through CJNativeExpress, while interstitials always fail at once. Like the
 * other providers, a banner load waits on the application's SDK initialization for this channel.
 * The express ad's returned view is placed into the caller's container. The listener switches the
 * container's visibility and forwards events to AdLoadCallback.
 */
package com.briravel.zgt.Module.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.briravel.zgt.application.MyApplication;

public class LyProvider implements IAdProvider {

    /**
     * One instance is reused for every banner load, and destroy() leaves it untouched.
     */
    private final CJNativeExpress nativeExpress = new CJNativeExpress();

    @Override
    public void loadBanner(Activity activity, ViewGroup container, String placementId, final AdLoadCallback callback) {
        MyApplication.myApplication.ensureAdSdkInitialized(AppAdChannel.LY, () -> {
            doLoadBanner(activity, container, callback);
        }, () -> {
            if (callback != null) callback.onFailure("LY SDK init failed");
        });
    }

    private void doLoadBanner(Activity activity, ViewGroup container, final AdLoadCallback callback) {
        // The width comes from the container's current layout, which is 0 before its first layout
        // pass.
        nativeExpress.loadAd(activity, container.getWidth(), 0, "YOUR_LY_NATIVE_AD_ID", new CJNativeExpressListener() {
            @Override
            public void onShow(View view) {
                ScLogUtil.d("ly_ad", "onLyAdLoaded");
                container.setVisibility(View.VISIBLE);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(String s, String s1) {
                ScLogUtil.d("ly_ad", "setLy onError: " + s1);
                container.setVisibility(View.GONE);
                if (callback != null) callback.onFailure(s1);
            }

            @Override
            public void onClick(View view) {
                ScLogUtil.d("ly_ad", "setLy  onClick");
            }

            @Override
            public void onClose(View view) {
                ScLogUtil.d("ly_ad", "setLy onClose");
                container.setVisibility(View.GONE);
                if (callback != null) callback.onClose();
            }

            @Override
            public void loadSuccess(View view) {
                ScLogUtil.d("ly_ad", "setLy loadSuccess");
                // Clears the container before inserting the new view at index 0. A null view
                // reports failure but leaves the container emptied, with its visibility unchanged.
                container.removeAllViews();
                if (view != null) {
                    container.addView(view, 0);
                    container.setVisibility(View.VISIBLE);
                } else {
                    if (callback != null) callback.onFailure("LY填充广告失败");
                }
            }
        });
    }

    @Override
    public void loadInterstitial(Activity activity, String placementId, final AdLoadCallback callback) {
        // LY provider doesn't currently have an interstitial so we fail it.
        if (callback != null) callback.onFailure("LY暂无插屏广告");
    }

    @Override
    public void destroy() {
    }
}
