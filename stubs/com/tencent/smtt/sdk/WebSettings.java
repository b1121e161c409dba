// Stand-in for Tencent X5 / TBS com.tencent.smtt (closed vendor SDK, not in the registry): the X5 core never loads, so the system WebView is used and files are not opened.
package com.tencent.smtt.sdk;

/**
 * Settings of the system WebView inside the stand-in WebView.
 */
public class WebSettings {

    private final android.webkit.WebSettings mSysSettings;

    WebSettings(android.webkit.WebSettings sysSettings) {
        mSysSettings = sysSettings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        mSysSettings.setJavaScriptEnabled(flag);
    }
}
