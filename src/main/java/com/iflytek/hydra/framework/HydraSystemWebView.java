/*
 * The engine is bound after construction through setEngineAndClient. Until then the engine field
 * is null, so the client helpers do nothing and keys go straight to the WebView. URL routing and
 * page starts are delegated to HydraWebViewClientHelper, which the X5 variant shares.
 */
package com.iflytek.hydra.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hydra web view on the system android.webkit.WebView.
 */
public class HydraSystemWebView extends WebView implements HydraWebView {

    private HydraEngine engine;

    public HydraSystemWebView(Context context) {
        super(context);
    }

    @Override
    public void setEngineAndClient(HydraEngine engine) {
        this.engine = engine;
        // Scripts are enabled because the engine's bridge calls and evaluateJavascript need them.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new HydraSystemWebViewClient());
    }

    @Override
    public void evaluateJavascript(String script) {
        // The null callback discards the script's result.
        evaluateJavascript(script, null);
    }

    /**
     * Key events first go to the callbacks the page bound through BasePlugin.bindButton.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are offered to the bridge; key-up events always take the normal
        // path. A key the page has bound is consumed here.
        if (engine != null && event.getAction() == KeyEvent.ACTION_DOWN
                && engine.getJsBridge().onInputEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private class HydraSystemWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL, for bridge calls and deep
            // links.
            return HydraWebViewClientHelper.overrideUrlLoading(engine, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            HydraWebViewClientHelper.pageStarted(engine, url);
        }
    }
}
