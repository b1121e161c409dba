package com.iflytek.hydra.framework;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Empty lifecycle hooks for plugins. Plugins override only the hooks they need; the engine calls
 * them for every running plugin.
 */
public class DefaultPluginLifecycle implements NetStateChangeReceiver.NetStateChangeObserver {

    /**
     * A new page started loading in the container's web view.
     */
    public void onPageChanged(String url) {
    }

    /**
     * A result came back through HydraProxyActivity. Every running plugin receives every result,
     * so each must check its own requestCode.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onContainerCreated() {
    }

    public void onContainerStarted() {
    }

    public void onContainerResumed() {
    }

    public void onContainerPaused() {
    }

    public void onContainerStopped() {
    }

    public void onContainerDestroyed() {
    }

    public void onContainerConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    @Override
    public void onNetConnected(String networkType) {
    }

    @Override
    public void onNetDisconnected() {
    }
}
