/*
 * Callback an ad load reports through: loaded, failed with a message, or closed.
 */
package com.briravel.zgt.Module.ad;

/**
 * 通用广告加载回调
 */
public interface AdLoadCallback {
    void onSuccess();
    void onFailure(String msg);
    void onClose();
}
