package com.iflytek.hydra.framework.sonic;

import android.os.Bundle;

import com.iflytek.hydra.framework.HydraWebView;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.util.HashMap;

/**
 * Connects a Sonic session to the engine's web view: once the client is ready, Sonic asks it to
 * load the page URL. The data-loading variants fall back to loading the base URL, since
 * HydraWebView has no loadDataWithBaseURL.
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private HydraWebView webView;

    public void bindWebView(HydraWebView webView) {
        this.webView = webView;
    }

    public HydraWebView getWebView() {
        return webView;
    }

    public void loadUrl(String url, Bundle extraData) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void loadDataWithBaseUrl(String baseUrl, String data, String mimeType, String encoding,
                                    String historyUrl) {
        loadUrl(baseUrl, null);
    }

    public void loadDataWithBaseUrlAndHeader(String baseUrl, String data, String mimeType, String encoding,
                                             String historyUrl, HashMap<String, String> headers) {
        loadDataWithBaseUrl(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
