package com.iflytek.hydra.framework;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * What both web view clients do with a URL: bridge calls go to the engine's JsBridge, URLs whose
 * scheme is one of the config's deep-link schemes open outside, and a page start records the URL
 * and tells the running plugins.
 */
final class HydraWebViewClientHelper {

    private HydraWebViewClientHelper() {
    }

    /**
     * @return true when the URL was taken here and the web view must not load it.
     */
    static boolean overrideUrlLoading(HydraEngine engine, String url) {
        if (engine == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (engine.execBridge(url)) {
            return true;
        }
        String scheme = Uri.parse(url).getScheme();
        List<String> schemes = engine.getConfig().getDeepLinkSchemes();
        if (scheme != null && schemes != null && schemes.contains(scheme)) {
            engine.openExternalLink(url);
            return true;
        }
        return false;
    }

    static void pageStarted(HydraEngine engine, String url) {
        if (engine == null) {
            return;
        }
        engine.setUrl(url);
        engine.notifyPageChanged(url);
    }
}
