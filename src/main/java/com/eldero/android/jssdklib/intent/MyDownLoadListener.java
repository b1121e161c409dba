/*
 * Passes a download started by a WebView page to another app. Only the URL is used: it is wrapped
 * in a browsable view intent and started from the held activity. When no app can take it, a short
 * toast is shown instead of letting ActivityNotFoundException escape.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.eldero.android.complat.utils.ToastUtils;

/**
 * Hands files the page wants to download to the browser.
 */
public class MyDownLoadListener implements DownloadListener {

    /**
     * The listener keeps a strong reference to this activity for as long as the listener itself
     * lives.
     */
    private final Activity activity;

    public MyDownLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The BROWSABLE category limits the match to activities that declare they accept links
            // opened from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Caught so that a device with no matching app shows a short toast rather than
            // crashing the page's host activity.
            ToastUtils.showShort("未找到可以下载该文件的应用");
        }
    }
}
