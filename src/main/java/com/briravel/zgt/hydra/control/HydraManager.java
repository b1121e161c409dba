/*
 * Process-wide singleton that keeps the last supplied HydraConfig and opens ScWebActivity with it.
 * Callers chain getInstance().init(config) and then one load method. If no config was ever set, a
 * default one is built and kept, and because the config is never cleared, a later load without
 * init reuses the previous one.
 */
package com.briravel.zgt.hydra.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.briravel.zgt.hydra.ScWebActivity;

public class HydraManager {
    private static HydraManager instance;

    /**
     * Used only by loadWebView; loadWebViewResult lets the caller choose its own request code.
     */
    private static final int REQUEST_CODE_JUMPBACK = 4129;

    private HydraConfig config;

    public static synchronized HydraManager getInstance() {
        if (instance == null)
            instance = new HydraManager();
        return instance;
    }

    public HydraManager init(HydraConfig config) {
        this.config = config;
        return this;
    }

    public void loadWebView(Activity activity) {
        if(config == null)
            config = new HydraConfig.Builder().create();
        Intent intent = new Intent(activity,  ScWebActivity.class);
        intent.putExtra(HydraConfig.HYDRA_THIS_CONFIG, config);
        activity.startActivityForResult(intent,REQUEST_CODE_JUMPBACK);

    }

    public void loadWebViewResult(Activity activity,int code) {
        if(config == null)
            config = new HydraConfig.Builder().create();
        Intent intent = new Intent(activity,  ScWebActivity.class);
        intent.putExtra(HydraConfig.HYDRA_THIS_CONFIG, config);
        activity.startActivityForResult(intent,code);

    }

    public void loadWebViewWithTASK(Context context) {
        if(config == null)
            config = new HydraConfig.Builder().create();
        Intent intent = new Intent(context,  ScWebActivity.class);
        // Android requires this flag when startActivity is called from a non-Activity Context. No
        // result returns on this path because startActivity is used instead of
        // startActivityForResult.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(HydraConfig.HYDRA_THIS_CONFIG, config);
        context.startActivity(intent);
    }


}
