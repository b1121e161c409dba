/*
 * Delivers an entered ping code, or reports that entry was cancelled.
 */
package com.selrotra.app.support.jdbluetooth.listener;

/**
 * 获取密码的回调
 */
public interface PingCodeListener {
    void onCancel();

    void onPingCode(String pingCode);
}
