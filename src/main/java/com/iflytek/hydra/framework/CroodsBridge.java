/*
 * Exposes one method to page JavaScript, as croodsBridge, which passes each bridge request string
 * unchanged to the JsBridge and returns its result.
 */
package com.iflytek.hydra.framework;

import android.webkit.JavascriptInterface;

/**
 * Hydra所有JS Bridge请求的入口.
 */
public class CroodsBridge {
    private JsBridge bridge;

    CroodsBridge(JsBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * JS调用的公共接口.
     *
     * @param url bridge请求
     * @return 是否调用成功
     */
    @JavascriptInterface
    public boolean exec(final String url) {
        return bridge.handleBridgeUrl(url);
    }

}
