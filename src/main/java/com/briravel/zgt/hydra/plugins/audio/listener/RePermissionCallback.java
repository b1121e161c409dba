package com.briravel.zgt.hydra.plugins.audio.listener;

/**
 * Answer of ScWebActivity.rePermission: whether the permission was granted.
 */
public interface RePermissionCallback {

    void callback(boolean isGranted);
}
