/*
 * Reports a connection outcome: the found device, a failure message, or that it is already paired.
 */
package com.selrotra.app.support.jdbluetooth.listener;

import android.bluetooth.BluetoothDevice;

/**
 *蓝牙链接的回调监听
 */

public interface BlueToothListener {
    void onSuccess(BluetoothDevice device);

    void onFail(String message);

    /**
     * 已配对好
     */
    void onSpair();
}
