package com.alnerel.hxcertcore.hxJSBridge;

/**
 * Reply to one call from the page: onCallBack sends data back to the caller's callback.
 */
public interface HXCallBackFunction {

    void onCallBack(String data);
}
