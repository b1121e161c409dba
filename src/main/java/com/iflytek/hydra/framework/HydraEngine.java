/*
 * Builds and owns one H5 environment: a container, a web view, a JS bridge and the plugins, plus a
 * background thread for plugin work. The constructor resolves the config (defaulting when null),
 * creates the Sonic session if enabled, registers a local receiver for proxied activity and
 * permission results, builds the plugin manager and web view, installs the JS interface, registers
 * lifecycle, component and network callbacks, and loads the page last. Plugins, the bridge and the
 * callbacks reach back through the package methods. onDestroy undoes these registrations and is
 * called by the lifecycle callbacks when the container is destroyed.
 */
package com.iflytek.hydra.framework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.additional.deeplink.PluginDeepLink;
import com.iflytek.hydra.framework.sonic.SonicRuntimeImpl;
import com.iflytek.hydra.framework.sonic.SonicSessionClientImpl;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionClient;
import com.tencent.sonic.sdk.SonicSessionConfig;

/**
 * 一个独立的H5环境，包含一个容器，多个插件
 */
public class HydraEngine {


    /**
     * Bound to the HydraThread looper; submit and cancel go through it, and onDestroy quits that
     * looper.
     */
    private Handler handler;
    private HydraContainer container;
    /**
     * Set only through setUrl; the constructor never writes it, so getUrl returns null until
     * setUrl is called.
     */
    private String url;
    private HydraConfig config;

    private PluginManager pluginManager;
    private JsBridge jsBridge;
    private ProxyEventReceiver eventReceiver;
    private HydraWebView webView;
    private HydraContainerLifecycleCallbacks lifecycleCallbacks;

    private SonicSession sonicSession;
    private SonicSessionClientImpl sonicClient;

    HydraEngine(HydraContainer container, String urlOrFileName, HydraConfig config) {
        this.container = container;
        this.config = config;
        if (this.config == null) {
            this.config = HydraConfig.getDefaultConfig();
        }
        // Must run before startLoading, which picks the Sonic path only when a session exists.
        if (this.config.isEnableSonic()) {
            initSonic(this.container.getActivity(), urlOrFileName);
        }

        HandlerThread handlerThread = new HandlerThread("HydraThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        eventReceiver = new ProxyEventReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("hydra.action.activity.result");
        filter.addAction("hydra.action.permission.result");
        LocalBroadcastManager.getInstance(this.container.getActivity())
                .registerReceiver(eventReceiver, filter);

        pluginManager = new PluginManager(this);

        webView = this.config.isEnableX5() ? new HydraX5WebView(this.container.getActivity()) : new HydraSystemWebView(
                this.container.getActivity());
        webView.setEngineAndClient(this);

        jsBridge = new JsBridge(this);
        addJsBridge(webView, jsBridge);

        lifecycleCallbacks = new HydraContainerLifecycleCallbacks(this);
        // A container that is neither an Activity nor a Fragment gets no lifecycle callbacks, so
        // plugins see no container events and onDestroy is never called for it automatically.
        // Component callbacks are registered in every case.
        if (this.container instanceof Activity) {
            this.container.getActivity().getApplication()
                    .registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else if (this.container instanceof Fragment) {
            ((Fragment) this.container).getFragmentManager().registerFragmentLifecycleCallbacks(
                    lifecycleCallbacks, false);
        }
        this.container.getActivity().getApplication().registerComponentCallbacks(lifecycleCallbacks);

        NetStateChangeReceiver.registerReceiver(this.container.getActivity());

        startLoading(urlOrFileName);
    }

    /**
     * Creates the Sonic engine singleton once per process, using the application context, and
     * opens a session only for http URLs. A local file name leaves sonicSession null, so
     * startLoading falls back to loadUrl.
     */
    private void initSonic(Context context, String url) {
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(context.getApplicationContext()),
                    new SonicConfig.Builder().build());
        }
        SonicSessionConfig.Builder builder = new SonicSessionConfig.Builder();
        builder.setSupportLocalServer(true);
        builder.setSupportCacheControl(true);

        if (isHttpUrl(url)) {
            sonicSession = SonicEngine.getInstance().createSession(url, builder.build());
            if (sonicSession != null) {
                sonicClient = new SonicSessionClientImpl();
                sonicSession.bindClient(sonicClient);
            }
        }
    }

    private void addJsBridge(HydraWebView webView, JsBridge jsBridge) {
        CroodsBridge hydraBridge = new CroodsBridge(jsBridge);
        webView.addJavascriptInterface(hydraBridge, "croodsBridge");
    }

    private boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http") || url.startsWith("https"));
    }

    private void destroySonic() {
        if (sonicSession != null) {
            sonicSession.destroy();
            sonicSession = null;
        }
    }

    /**
     * The Sonic path hands the web view to the session client and signals clientReady, letting the
     * session drive the load; otherwise the URL is posted to the web view, where empty values are
     * ignored.
     */
    private void startLoading(String url) {
        HydraLog.d("WebView init finished, with url: " + url);
        if (isHttpUrl(url) && sonicSession != null) {
            sonicClient.bindWebView(webView);
            ((SonicSessionClient) sonicClient).clientReady();
        } else {
            loadUrl(url);
        }
    }

    HydraConfig getConfig() {
        return config;
    }

    void sendToBridge(HydraPlugin plugin, JsMessage message, JsResult result) {
        jsBridge.handlePluginResult(plugin, message, result);
    }

    boolean execBridge(String url) {
        return jsBridge.handleBridgeUrl(url);
    }

    String getUrl() {
        return url;
    }

    PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Every running plugin hears the new URL before removeUnregisteredPlugins runs.
     */
    void notifyPageChanged(String url) {
        if (pluginManager == null) {
            return;
        }
        for (HydraPlugin plugin : pluginManager.getRunningPlugins()) {
            plugin.onPageChanged(url);
        }
        pluginManager.removeUnregisteredPlugins();
    }

    /**
     * Removes only pending posts of this exact Runnable instance from the background thread; a
     * runnable already running is not stopped.
     */
    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /**
     * Looks the plugin up by the name "PluginDeepLink"; a null result or another type means
     * nothing happens. After opening, the plugin joins the running set with an empty message, so
     * it gets later lifecycle and result callbacks.
     */
    void openExternalLink(String url) {
        if (pluginManager == null) {
            return;
        }
        HydraPlugin plugin = pluginManager.getPlugin("PluginDeepLink");
        if (plugin instanceof PluginDeepLink) {
            ((PluginDeepLink) plugin).openExternal(url);
            if (!pluginManager.getRunningPlugins().contains(plugin)) {
                pluginManager.addRunningPlugin(plugin, JsMessage.createEmptyMessage());
            }
        }
    }

    /**
     * 调用js方法前请使用此方法包装<br> 例如调用 jsFunction(output1,output2);<br> 请使用 evaluateJs("jsFunction(output1,output2);");
     *
     * @param script 需要操作的js语句
     */
    public void evaluateJs(final String script) {
        // Empty scripts and a missing web view are dropped silently; otherwise the script runs
        // later, through webView.post, not before this method returns.
        if (TextUtils.isEmpty(script) || webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script);
            }
        });
    }

    void setUrl(String url) {
        this.url = url;
    }

    public JsBridge getJsBridge() {
        return jsBridge;
    }

    public HydraWebView getWebView() {
        return webView;
    }

    public HydraContainer getWebViewContainer() {
        return container;
    }

    public SonicSession getmSonicSession() {
        return sonicSession;
    }

    /**
     * Same deferral as evaluateJs: the load is posted, and empty URLs are ignored.
     */
    public void loadUrl(final String url) {
        if (TextUtils.isEmpty(url) || webView == null) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    /**
     * The receiver is unregistered first, so no proxied result reaches plugins while they are
     * cleared. Quitting the looper discards any runnables still queued through submit.
     */
    public void onDestroy() {
        LocalBroadcastManager.getInstance(container.getActivity()).unregisterReceiver(eventReceiver);
        destroySonic();
        pluginManager.clearPlugins();
        handler.getLooper().quit();
        webView.destroy();
        if (container instanceof Activity) {
            container.getActivity().getApplication()
                    .unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } else if (container instanceof Fragment) {
            ((Fragment) container).getFragmentManager().unregisterFragmentLifecycleCallbacks(
                    lifecycleCallbacks);
        }
        container.getActivity().getApplication().unregisterComponentCallbacks(lifecycleCallbacks);

        NetStateChangeReceiver.unRegisterObservers();
        NetStateChangeReceiver.unRegisterReceiver(container.getActivity());
    }

    public void sendEvent(HydraEvent event) {
        jsBridge.sendEvent(event);
    }

    /**
     * Runs the task on HydraThread, not the UI thread; after onDestroy has quit the looper, the
     * post fails and the task is dropped.
     */
    public void submit(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Receives the results that HydraProxyActivity sends back for requests made by HydraPlugin and
     * passes each one to every running plugin, so each plugin must check requestCode. Missing
     * codes default to -1, and a missing intent or array arrives as null.
     */
    public class ProxyEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            HydraLog.d("Receive proxy event with intent: " + intent);
            if (pluginManager == null) {
                return;
            }
            String action = intent.getAction();
            if ("hydra.action.activity.result".equals(action)) {
                Intent resultIntent = intent.getParcelableExtra("extra_intent");
                int requestCode = intent.getIntExtra("extra_request_code", -1);
                int resultCode = intent.getIntExtra("extra_result_code", -1);
                for (HydraPlugin plugin : pluginManager.getRunningPlugins()) {
                    plugin.onActivityResult(requestCode, resultCode, resultIntent);
                }
            } else if ("hydra.action.permission.result".equals(action)) {
                int requestCode = intent.getIntExtra("extra_request_code", -1);
                String[] permissions = intent.getStringArrayExtra("extra_permissions");
                int[] grantResults = intent.getIntArrayExtra("extra_grant_results");
                for (HydraPlugin plugin : pluginManager.getRunningPlugins()) {
                    plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

}
