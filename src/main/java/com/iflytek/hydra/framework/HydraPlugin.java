/*
 * Base class for plugins: it holds the engine and the container's activity, sends results to the
 * page through engine.sendToBridge, and asks for activity results and permissions by starting
 * HydraProxyActivity with an action intent. Answers come back through the engine's
 * ProxyEventReceiver to every running plugin.
 */
package com.iflytek.hydra.framework;

import android.content.Context;
import android.content.Intent;

import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

/**
 * 所有Hydra插件的基类.
 * 每个插件的从构造到销毁，都会按照生命周期流转
 */
public class HydraPlugin extends DefaultPluginLifecycle {

    protected HydraEngine mEngine;
    protected Context mContext;

    /**
     * 初始化插件.
     */
    public HydraPlugin(HydraEngine engine) {
        // With a null engine both fields stay null until attachEngine sets them, as
        // Hydra.addPlugin does.
        if (engine != null) {
            this.mEngine = engine;
            this.mContext = mEngine.getWebViewContainer().getActivity();
        }
    }

    void attachEngine(HydraEngine engine) {
        this.mEngine = engine;
        this.mContext = engine.getWebViewContainer().getActivity();
    }

    public Context getContext() {
        return mContext;
    }

    public void requestPermissions(int requestCode, String[] perms) {
        Intent intent = new Intent("hydra.action.permission.result");
        intent.putExtra("extra_request_code", requestCode);
        intent.putExtra("extra_permissions", perms);
        intent.setClass(mContext, HydraProxyActivity.class);
        // When the proxy activity is already running, the request is dropped, not queued.
        if (!HydraProxyActivity.isRunning()) {
            mContext.startActivity(intent);
        }
    }

    public final void sendError(JsMessage message, int code, Object... args) {
        sendResult(message, JsResult.error(mEngine.getWebViewContainer().getActivity(), code, args));
    }

    public final void sendResult(JsMessage message, int status, String func) {
        sendResult(message, new JsResult(status, func));
    }

    public final void sendResult(JsMessage message, JsResult result) {
        mEngine.sendToBridge(this, message, result);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        Intent target = new Intent("hydra.action.activity.result");
        target.putExtra("extra_request_code", requestCode);
        target.putExtra("extra_intent", intent);
        target.setClass(mContext, HydraProxyActivity.class);
        // As with permissions, a request made while the proxy is running is dropped.
        if (!HydraProxyActivity.isRunning()) {
            mContext.startActivity(target);
        }
    }

}
