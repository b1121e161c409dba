package com.alnerel.hxcertcore.hxJSBridge;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * WebView with the cert core's JS bridge.
 * <p>
 * The page calls a native handler with {@code HXJSBridge.callHandler(handlerName, data, callbackId)};
 * the handler's reply comes back as {@code window.HXJSBridgeCallback(callbackId, responseData)}.
 * Calls to handlers that are not registered get no reply.
 */
public class HXBridgeWebView extends WebView {

    private static final String TAG = "HXBridgeWebView";
    public static final String BRIDGE_NAME = "HXJSBridge";
    public static final String CALLBACK_FUNCTION = "HXJSBridgeCallback";

    private final Map<String, HXBridgeHandler> messageHandlers = new ConcurrentHashMap<String, HXBridgeHandler>();

    public HXBridgeWebView(Context context) {
        super(context);
        init();
    }

    public HXBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HXBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Links stay inside this WebView.
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    /**
     * Registers handler under name; a later registration under the same name replaces it.
     */
    public void registerHandler(String name, HXBridgeHandler handler) {
        if (name != null && handler != null) {
            messageHandlers.put(name, handler);
        }
    }

    private void dispatch(final String handlerName, final String data, final String callbackId) {
        final HXBridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        // Handlers run on the UI thread (they start activities and touch views).
        post(new Runnable() {
            @Override
            public void run() {
                handler.handler(data, new HXCallBackFunction() {
                    @Override
                    public void onCallBack(String responseData) {
                        sendResponse(callbackId, responseData);
                    }
                });
            }
        });
    }

    private void sendResponse(String callbackId, String responseData) {
        if (callbackId == null) {
            return;
        }
        final String script = "javascript:window." + CALLBACK_FUNCTION + "&&window." + CALLBACK_FUNCTION + "("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(responseData == null ? "" : responseData) + ");";
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private class BridgeInterface {

        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackId) {
            dispatch(handlerName, data, callbackId);
        }
    }
}
