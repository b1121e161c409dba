package com.alnerel.hxcertcore.hxJSBridge;

/**
 * A native handler the page can call by name through HXBridgeWebView.
 */
public interface HXBridgeHandler {

    void handler(String data, HXCallBackFunction function);
}
