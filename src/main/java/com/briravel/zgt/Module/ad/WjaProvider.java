/*
 * Stubs the WJA channel. Every load calls onFailure with DISABLED_MESSAGE synchronously, never
 * touching the activity or container. destroy() has nothing to release.
 */
package com.briravel.zgt.Module.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class WjaProvider implements IAdProvider {
    private static final String DISABLED_MESSAGE = "WJA ad is temporarily disabled";

    @Override
    public void loadBanner(Activity activity, ViewGroup container, String placementId, final AdLoadCallback callback) {
        if (callback != null) {
            callback.onFailure(DISABLED_MESSAGE);
        }
    }

    @Override
    public void loadInterstitial(Activity activity, String placementId, final AdLoadCallback callback) {
        if (callback != null) {
            callback.onFailure(DISABLED_MESSAGE);
        }
    }

    @Override
    public void destroy() {
    }
}
