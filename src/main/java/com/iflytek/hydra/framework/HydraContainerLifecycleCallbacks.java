/*
 * Relays activity, fragment, memory, configuration and network callbacks to every running plugin
 * of one engine. Activity and fragment events are filtered by identity against the engine's
 * container, because activity callbacks are registered application-wide and fire for every
 * activity. Configuration, memory and network events are not filtered. A container destroy
 * notifies the plugins first and then calls engine.onDestroy, which unregisters this object.
 */
package com.iflytek.hydra.framework;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * Container Lifecycle Callbacks.
 */
public class HydraContainerLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks
        implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2, NetStateChangeReceiver.NetStateChangeObserver {

    private HydraEngine engine;

    public HydraContainerLifecycleCallbacks(HydraEngine engine) {
        this.engine = engine;
    }

    /**
     * Returns an empty set when the engine, its plugin manager or the running list is null, so
     * every relay loop simply does nothing.
     */
    private Collection<HydraPlugin> getPlugins() {
        if (engine != null && engine.getPluginManager() != null
                && engine.getPluginManager().getRunningPlugins() != null) {
            return engine.getPluginManager().getRunningPlugins();
        }
        return new HashSet<>();
    }

    /**
     * Uses reference equality, so only the exact container instance matches; another instance of
     * the same activity class is ignored.
     */
    private boolean isActivityContainer(Activity activity) {
        return engine.getWebViewContainer() == activity;
    }

    private boolean isFragmentContainer(Fragment fragment) {
        return engine.getWebViewContainer() == fragment;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!isActivityContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerCreated();
        }
    }

    /**
     * Plugins hear onContainerDestroyed before engine.onDestroy clears them and quits the
     * background thread; reversing the order would leave them with no destroy notice.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!isActivityContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerDestroyed();
        }
        engine.onDestroy();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!isActivityContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerPaused();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isActivityContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerResumed();
        }
    }

    /**
     * Saved state is not relayed to plugins.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isActivityContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerStarted();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!isActivityContainer(activity)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerStopped();
        }
    }

    /**
     * Not filtered by container: any configuration change reaching the application is passed to
     * every plugin.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerConfigurationChanged(newConfig);
        }
    }

    /**
     * onFragmentActivityCreated serves as the fragment's creation signal, so plugins get
     * onContainerCreated only after the host activity exists. The super call runs before the
     * container check, as in each fragment callback.
     */
    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        if (!isFragmentContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerCreated();
        }
    }

    /**
     * Same order as the activity path: plugins are notified, then the engine is torn down.
     */
    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        super.onFragmentDestroyed(fm, f);
        if (!isFragmentContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerDestroyed();
        }
        engine.onDestroy();
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        super.onFragmentPaused(fm, f);
        if (!isFragmentContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerPaused();
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        if (!isFragmentContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerResumed();
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        super.onFragmentStarted(fm, f);
        if (!isFragmentContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerStarted();
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        super.onFragmentStopped(fm, f);
        if (!isFragmentContainer(f)) {
            return;
        }
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onContainerStopped();
        }
    }

    /**
     * onLowMemory and onTrimMemory arrive through the application's component callbacks, so they
     * reach plugins whatever state the container is in.
     */
    @Override
    public void onLowMemory() {
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onLowMemory();
        }
    }

    /**
     * Network events come from NetStateChangeReceiver and pass the connection type string through
     * unchanged.
     */
    @Override
    public void onNetConnected(String connectType) {
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onNetConnected(connectType);
        }
    }

    @Override
    public void onNetDisconnected() {
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onNetDisconnected();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        for (HydraPlugin plugin : getPlugins()) {
            plugin.onTrimMemory(level);
        }
    }

}
