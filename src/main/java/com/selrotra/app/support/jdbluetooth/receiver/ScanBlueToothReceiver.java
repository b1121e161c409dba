package com.selrotra.app.support.jdbluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selrotra.app.support.jdbluetooth.listener.BlueToothListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 蓝牙设备扫描
 */

public class ScanBlueToothReceiver extends BroadcastReceiver {

    String deviceName;
    String deviceMac;
    BlueToothListener listener;
    boolean isCanCallBack = false;

    public ScanBlueToothReceiver() {
    }

    public ScanBlueToothReceiver(String deviceName, String deviceMac, BlueToothListener listener) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.listener = listener;
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (isCanCallBack) {
                    listener.onFail("未找到蓝牙设备");
                    isCanCallBack = false;
                }
            }
        }, 10000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
            this.isCanCallBack = true;
        } else if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (!TextUtils.isEmpty(deviceMac) && deviceMac.equals(bluetoothDevice.getAddress()) && isCanCallBack) {
                listener.onSuccess(bluetoothDevice);
                isCanCallBack = false;
            } else {
                if (!TextUtils.isEmpty(deviceName) && deviceName.equals(bluetoothDevice.getName()) && isCanCallBack) {
                    listener.onSuccess(bluetoothDevice);
                    isCanCallBack = false;
                }
            }
        } else if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            if (isCanCallBack) {
                listener.onFail("蓝牙设备未打开");
                isCanCallBack = false;
            }
        }

    }

}
