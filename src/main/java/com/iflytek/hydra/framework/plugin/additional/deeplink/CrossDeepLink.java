package com.iflytek.hydra.framework.plugin.additional.deeplink;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;

/**
 * Base of the deep-link plugin: HydraEngine.openExternalLink hands it URLs whose scheme is one of
 * the config's deep-link schemes.
 */
public abstract class CrossDeepLink extends HydraPlugin {

    public CrossDeepLink(HydraEngine engine) {
        super(engine);
    }

    /**
     * Opens the URL outside the web view.
     */
    public abstract void openExternal(String url);
}
