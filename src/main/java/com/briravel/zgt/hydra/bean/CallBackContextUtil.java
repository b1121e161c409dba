/*
 * Keeps a single plugin and JavaScript message pair in static fields so code elsewhere can later
 * reach the pending callback. Each setCallbackContext call replaces both values together, and the
 * getters return null until the first call.
 */
package com.briravel.zgt.hydra.bean;

import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;

public class CallBackContextUtil {

    public static JsMessage  jsMessage;

    public static HydraPlugin hydraPlugin;

    public static HydraPlugin getCallbackPlugin() {
        return hydraPlugin;
    }

    public static JsMessage getCallbackContext() {
        return jsMessage;
    }

    public static void setCallbackContext(HydraPlugin hydraPlugin, JsMessage jsMessage) {
        CallBackContextUtil.hydraPlugin = hydraPlugin;
        CallBackContextUtil.jsMessage = jsMessage;
    }
}
