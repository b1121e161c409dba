/*
 * onCreate reads the url and config extras, builds a Hydra for them and shows its web view filling
 * a plain FrameLayout. Back first walks the page history and leaves the activity only when there
 * is none. The activity is its own HydraContainer.
 */
package com.iflytek.hydra.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The stand-alone page Hydra.loadUrl opens: a full-screen Hydra web view for the "url" extra,
 * built with the "config" extra (HydraConfig) or the default config.
 */
public class HydraWebActivity extends Activity implements HydraContainer {

    private Hydra hydra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        HydraConfig config = intent.getParcelableExtra("config");

        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        hydra = new Hydra(this, url, config);
        root.addView(hydra.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        // hydra.getView() is cast because the web view implementations are Views that also
        // implement HydraWebView.
        HydraWebView webView = hydra == null ? null : (HydraWebView) hydra.getView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Activity getActivity() {
        // The activity returns itself, so the engine registers against this activity.
        return this;
    }
}
