package com.selrotra.app.support.jdbluetooth.listener;

import android.bluetooth.BluetoothDevice;

/**
 *蓝牙选择回调监听
 */
public interface BlueToothChoiceListener extends ChoiceListener<BluetoothDevice> {

}
