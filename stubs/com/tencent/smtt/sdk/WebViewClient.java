// Stand-in for Tencent X5 / TBS com.tencent.smtt (closed vendor SDK, not in the registry): the X5 core never loads, so the system WebView is used and files are not opened.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    /**
     * False: the web view loads the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
