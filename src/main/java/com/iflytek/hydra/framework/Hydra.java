package com.iflytek.hydra.framework;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class Hydra {

    private HydraEngine engine;

    /**
     * @param container WebViewContainer.
     * @param urlOrFileName web page url and filename.
     */
    public Hydra(HydraContainer container, String urlOrFileName) {
        // With no config given, the engine uses HydraConfig.getDefaultConfig().
        this.engine = new HydraEngine(container, urlOrFileName, HydraConfig.getDefaultConfig());
    }

    /**
     * @param container WebViewContainer.
     * @param urlOrFileName web page url and filename.
     * @param config HydraConfig.
     */
    public Hydra(HydraContainer container, String urlOrFileName, HydraConfig config) {
        this.engine = new HydraEngine(container, urlOrFileName, config);
    }

    /**
     * start up a active.
     *
     * @param context
     * @param url of page.
     */
    public static void loadUrl(Context context, String url) {
        loadUrl(context, url, HydraConfig.getDefaultConfig());
    }

    /**
     * @param context
     * @param url of page.
     * @param config
     */
    public static void loadUrl(Context context, String url, HydraConfig config) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page. The config travels as
        // a Parcelable extra next to the url.
        Intent intent = new Intent();
        intent.setClass(context, HydraWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("config", config);
        context.startActivity(intent);
    }

    /**
     * Add plugin.
     *
     * @param plugin
     */
    public void addPlugin(HydraPlugin plugin) {
        // A null plugin is ignored. The engine is attached before the instance is stored, under
        // its simple class name.
        if (plugin != null) {
            plugin.attachEngine(engine);
            engine.getPluginManager().putPluginInstance(plugin.getClass().getSimpleName(), plugin);
        }
    }

    /**
     * Get webview after init Hydra.
     */
    public View getView() {
        // The cast holds only when the engine's web view implementation is a View.
        return (View) engine.getWebView();
    }

    /**
     * Registry Plugin Class.
     *
     * @param cls Plugin Class.
     */
    public void registerPlugin(Class cls) {
        engine.getPluginManager().registerPluginClass(cls);
    }

    /**
     * Registry Plugin Name.
     *
     * @param name Plugin name, using in h5page.
     * @param className using in java reflect.
     */
    public void registerPlugin(String name, String className) {
        // name is what the page refers to, and className is resolved by reflection later.
        engine.getPluginManager().addPluginClassName(name, className);
    }
}
