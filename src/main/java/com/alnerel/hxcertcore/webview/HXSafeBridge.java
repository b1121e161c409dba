/*
 * Gives the cert pages three named bridge handlers on the WebView. "getConfigeInfo" answers the
 * page with the caller's parameters. The two receive handlers pass the page's JSON to whichever
 * HXOptionApi listener is set when each message arrives. The JSON is parsed on the executor, and
 * the listener is called on the activity's UI thread.
 */
package com.alnerel.hxcertcore.webview;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnerel.hxcertcore.bean.ConfigeInfo;
import com.alnerel.hxcertcore.config.HXOptionApi;
import com.alnerel.hxcertcore.hxJSBridge.HXBridgeHandler;
import com.alnerel.hxcertcore.hxJSBridge.HXBridgeWebView;
import com.alnerel.hxcertcore.hxJSBridge.HXCallBackFunction;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Wires the cert pages to the host app: the page reads the caller's parameters with
 * "getConfigeInfo" and hands its results to the listeners kept by HXOptionApi with
 * "receiveCaMessage" and "receiveActionEvent".
 */
public class HXSafeBridge {

    private static final String TAG = "HXSafeBridge";

    /**
     * The handlers keep activity, info and executor, and read info's getters on each call, so the
     * page sees the values as they are at request time.
     */
    public static void jsInit(final Activity activity, HXBridgeWebView webView, final ConfigeInfo info,
                              final ThreadPoolExecutor executor) {
        webView.registerHandler("getConfigeInfo", new HXBridgeHandler() {
            @Override
            public void handler(String data, HXCallBackFunction function) {
                JSONObject result = new JSONObject();
                result.put("optionType", info.getOptionType());
                result.put("businessType", info.getBusinessType());
                result.put("params", info.getParams());
                // The page gets a single JSON text holding the three keys optionType, businessType
                // and params.
                function.onCallBack(result.toJSONString());
            }
        });
        webView.registerHandler("receiveCaMessage", new HXBridgeHandler() {
            @Override
            public void handler(String data, HXCallBackFunction function) {
                // The listener is looked up per message, not at registration, so one set or
                // replaced after jsInit still receives messages; the page's callback function is
                // never answered here.
                deliver(activity, executor, data, HXOptionApi.getCaMessageListener());
            }
        });
        webView.registerHandler("receiveActionEvent", new HXBridgeHandler() {
            @Override
            public void handler(String data, HXCallBackFunction function) {
                deliver(activity, executor, data, HXOptionApi.getActionEventListener());
            }
        });
    }

    /**
     * Parses the page's JSON message off the UI thread and hands it to listener on the UI thread.
     * Messages without a listener, or that are not JSON objects, are dropped.
     */
    private static void deliver(final Activity activity, ThreadPoolExecutor executor, final String data,
                                final HXOptionApi.OnMessageListener listener) {
        // Nothing is queued on the executor when no listener is set, so these messages are dropped
        // without parsing or logging.
        if (listener == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Map<String, Object> message;
                try {
                    JSONObject object = JSON.parseObject(data);
                    // A null parse result is dropped silently, unlike a parse failure, which is
                    // logged below.
                    if (object == null) {
                        return;
                    }
                    // The entries are copied into a plain HashMap before the UI thread sees them.
                    message = new HashMap<String, Object>(object);
                } catch (Exception e) {
                    // Input that fails to parse, such as malformed text or a JSON array, is logged
                    // together with the raw data and never reaches the listener.
                    Log.e(TAG, "bad message from page: " + data, e);
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(message);
                    }
                });
            }
        });
    }
}
