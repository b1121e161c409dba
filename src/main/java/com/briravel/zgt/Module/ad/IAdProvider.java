/*
 * Defines what each ad channel implements: load a banner into a container, load an interstitial,
 * and release held ads.
 */
package com.briravel.zgt.Module.ad;

import android.app.Activity;
import android.view.ViewGroup;

public interface IAdProvider {
    void loadBanner(Activity activity, ViewGroup container, String placementId, AdLoadCallback callback);

    void loadInterstitial(Activity activity, String placementId, AdLoadCallback callback);

    void destroy();
}
