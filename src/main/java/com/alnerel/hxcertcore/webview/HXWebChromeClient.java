package com.alnerel.hxcertcore.webview;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the cert core WebView (default dialogs, titles and progress).
 */
public class HXWebChromeClient extends WebChromeClient {
}
