/*
 * Watches discovery broadcasts for one device, matched by MAC or else by name, and reports at most
 * one outcome to BlueToothListener. ACTION_DISCOVERY_STARTED arms isCanCallBack. takeCallBack
 * clears it under the object lock, so only the first of a match, the end of discovery or the
 * 10-second timer gets reported. If discovery has not started when the timer fires, it reports
 * nothing.
 */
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

    /**
     * The 10-second timer counts from construction, not from the start of discovery.
     */
    public ScanBlueToothReceiver(String deviceName, String deviceMac, BlueToothListener listener) {
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
        this.listener = listener;
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (takeCallBack()) {
                    listener.onFail("未找到蓝牙设备");
                }
            }
        }, 10000);
    }

    /**
     * Tests and clears the flag in one locked step, so two threads can never both get true.
     */
    private synchronized boolean takeCallBack() {
        if (!isCanCallBack) {
            return false;
        }
        isCanCallBack = false;
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
            synchronized (this) {
                this.isCanCallBack = true;
            }
        } else if (intent.getAction().equals(BluetoothDevice.ACTION_FOUND)) {
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // The MAC is tried before the name. takeCallBack is evaluated last, so a device that
            // does not match never uses up the single callback.
            if (!TextUtils.isEmpty(deviceMac) && deviceMac.equals(bluetoothDevice.getAddress()) && takeCallBack()) {
                listener.onSuccess(bluetoothDevice);
            } else {
                if (!TextUtils.isEmpty(deviceName) && deviceName.equals(bluetoothDevice.getName()) && takeCallBack()) {
                    listener.onSuccess(bluetoothDevice);
                }
            }
        } else if (intent.getAction().equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
            // Discovery ended with no match, so the search is reported as failed.
            if (takeCallBack()) {
                listener.onFail("蓝牙设备未打开");
            }
        }

    }

}
