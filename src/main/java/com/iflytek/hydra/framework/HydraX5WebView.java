/*
 * This mirrors HydraSystemWebView on the X5 classes: the engine is bound after construction and
 * URL routing and page starts go through the shared helper. It does not override dispatchKeyEvent,
 * so key events are not offered to the JsBridge here.
 */
package com.iflytek.hydra.framework;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Hydra web view on Tencent's X5 (TBS) WebView, used when HydraConfig enables X5.
 */
public class HydraX5WebView extends WebView implements HydraWebView {

    private HydraEngine engine;

    public HydraX5WebView(Context context) {
        super(context);
    }

    @Override
    public void setEngineAndClient(HydraEngine engine) {
        this.engine = engine;
        // Scripts are enabled for the engine's bridge calls and evaluateJavascript.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new HydraX5WebViewClient());
    }

    @Override
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    private class HydraX5WebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps X5 from loading bridge URLs and deep links.
            return HydraWebViewClientHelper.overrideUrlLoading(engine, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            HydraWebViewClientHelper.pageStarted(engine, url);
        }
    }
}
