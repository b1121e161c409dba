/*
 * Tells the user that a web address is blocked by the WebView whitelist: it shows the blocked URL
 * passed in by start and offers a button that opens the whitelist application service. The URL
 * travels only through the "limited_url" intent extra, and initData reads it back.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.briravel.zgt.R;
import com.briravel.zgt.utils.ServiceJumpUtil;

public class WebViewWhitelistLimitActivity extends ScBaseActivity {

    private static final String WHITELIST_APPLY_SERVICE_ID = "1377ffb4d2b7c5cdf1eaeb37426f45c7";

    private static final String EXTRA_LIMITED_URL = "limited_url";

    private String limitedUrl = "";

    /**
     * Android needs FLAG_ACTIVITY_NEW_TASK when the start comes from a context that is not an
     * Activity, such as a service or the application.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewWhitelistLimitActivity.class);
        intent.putExtra(EXTRA_LIMITED_URL, url);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View getInflater() {
        return LayoutInflater.from(this).inflate(R.layout.activity_webview_whitelist_limit, null);
    }

    @Override
    protected void initView() {
        findViewById(R.id.limit_back).setOnClickListener(v -> finish());
        findViewById(R.id.limit_close).setOnClickListener(v -> finish());
        // Opens the service with the fixed id through ServiceJumpUtil; this screen stays open
        // underneath.
        findViewById(R.id.limit_apply).setOnClickListener(v -> ServiceJumpUtil.create(this)
                .setId(WHITELIST_APPLY_SERVICE_ID)
                .jump());
    }

    @Override
    protected void initData() {
        limitedUrl = getIntent().getStringExtra(EXTRA_LIMITED_URL);
        TextView urlTv = findViewById(R.id.limit_url);
        // A missing or empty extra shows blank text rather than "null".
        urlTv.setText(TextUtils.isEmpty(limitedUrl) ? "" : limitedUrl);
    }
}
