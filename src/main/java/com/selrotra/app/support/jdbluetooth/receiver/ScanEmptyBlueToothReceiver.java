/*
 * Passes every discovered device to ScanBlueToothListener.onSearched without filtering or removing
 * repeats. It calls onReSearch when discovery finishes and ignores the start broadcast.
 */
package com.selrotra.app.support.jdbluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrotra.app.support.jdbluetooth.listener.ScanBlueToothListener;

/**
 * 蓝牙设备扫描，选择界面刷新
 */
public class ScanEmptyBlueToothReceiver extends BroadcastReceiver {
    ScanBlueToothListener listener;

    public ScanEmptyBlueToothReceiver(ScanBlueToothListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
            // 扫描开始时无需处理
        } else if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
            // Repeated broadcasts for the same device are each forwarded, so the listener may see
            // duplicates.
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            listener.onSearched(bluetoothDevice);
        } else if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            listener.onReSearch();
        }
    }
}
