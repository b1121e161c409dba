package com.iflytek.hydra.framework;

/**
 * The web view an engine drives. Implementations are Views (HydraSystemWebView on the system
 * WebView, HydraX5WebView on Tencent X5), so Hydra.getView() can cast them.
 */
public interface HydraWebView {

    /**
     * Binds the engine and installs the client that routes bridge URLs, deep links and page
     * starts back to it.
     */
    void setEngineAndClient(HydraEngine engine);

    void addJavascriptInterface(Object object, String name);

    boolean post(Runnable action);

    boolean postDelayed(Runnable action, long delayMillis);

    /**
     * Runs the script in the current page and ignores its value.
     */
    void evaluateJavascript(String script);

    void loadUrl(String url);

    void destroy();

    boolean canGoBack();

    void goBack();
}
