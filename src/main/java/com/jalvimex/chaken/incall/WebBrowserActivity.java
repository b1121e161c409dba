/*
 * Shows one web page in a WebView with white bars and background, taking the URL and window title
 * from the extras that createIntent writes. Back, from both the toolbar arrow and the hardware
 * key, first steps back through the WebView history and leaves the activity only when there is
 * none. onDestroy blanks and destroys the WebView.
 */
package com.jalvimex.chaken.incall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvimex.chaken.incall.utils.BarUtil;

public class WebBrowserActivity  extends AppCompatActivity  {

    WebView mWebView;

    /**
     * @param url   http://......
     * @param title "WebBrowser"
     */
    public static Intent createIntent(Activity context, String url, String title) {
        // The extra keys must match the ones initData reads.
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra("URL_MAPPING", url);
        intent.putExtra("TITLE", title);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtil.setStatusBarDarkTheme(this, true);
        BarUtil.setNavBarColor(this, getColor(R.color.white));
        getWindow().setBackgroundDrawableResource(R.color.white);

        setContentView(R.layout.ck_activity_web_browser);
        initView();
        initData();
    }

    protected void initView() {
        mWebView = findViewById(R.id.web_view);
    }

    protected void initData() {
        String url = getIntent().getStringExtra("URL_MAPPING");
        // The title is set only when the extra is present. A missing or empty URL makes loadWeb
        // return, so the page stays blank.
        if (getIntent().hasExtra("TITLE")) {
            setTitle(getIntent().getStringExtra("TITLE"));
        }
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
        loadWeb(url);
    }

    private void loadWeb(String url) {
        // Settings and the client are applied only when there is a URL to load.
        if (TextUtils.isEmpty(url)) return;
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are on, and the page is laid out to its viewport and scaled
        // to fit the screen, with pinch zoom but no on-screen zoom buttons.
        webSettings.setJavaScriptEnabled(true);// 允许使用js
        webSettings.setDomStorageEnabled(true);
        getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDisplayZoomControls(false);//隐藏缩放工具
        webSettings.setAllowFileAccess(true);//允许访问文件
        webSettings.setBuiltInZoomControls(true);//可以缩放
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        mWebView.loadUrl(url);
        // With a WebViewClient whose shouldOverrideUrlLoading is not overridden, link clicks load
        // inside this WebView instead of an external browser; both callbacks only call super.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Blanks the content and clears history before destroy. Setting the field to null lets
            // the null check skip a second teardown.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {  //表示按返回键
            mWebView.goBack(); //后退
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
