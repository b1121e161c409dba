/*
 * Receives each device found by a scan, and a call when discovery finishes.
 */
package com.selrotra.app.support.jdbluetooth.listener;

import android.bluetooth.BluetoothDevice;

/***
 * 蓝牙扫描的广播回调监听
 */
public interface ScanBlueToothListener {

    void onSearched(BluetoothDevice device);

    void onReSearch();


}
