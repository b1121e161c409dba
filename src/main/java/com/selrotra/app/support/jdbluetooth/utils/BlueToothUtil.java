package com.selrotra.app.support.jdbluetooth.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import com.selrotra.app.support.jdbluetooth.listener.BlueToothListener;
import com.selrotra.app.support.jdbluetooth.listener.ScanBlueToothListener;
import com.selrotra.app.support.jdbluetooth.receiver.ScanBlueToothReceiver;
import com.selrotra.app.support.jdbluetooth.receiver.ScanEmptyBlueToothReceiver;

/**
 * Bluetooth switch and device discovery for the UKey. Receivers are registered on the
 * application context, so the unRegister calls may pass any context of the app.
 */
public class BlueToothUtil {

    private static BlueToothUtil instance;

    private final BluetoothAdapter mAdapter;
    private ScanBlueToothReceiver mScanReceiver;
    private ScanEmptyBlueToothReceiver mScanEmptyReceiver;

    private BlueToothUtil() {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static synchronized BlueToothUtil getInstance() {
        if (instance == null) {
            instance = new BlueToothUtil();
        }
        return instance;
    }

    /**
     * True when the phone has Bluetooth and it is on.
     */
    public boolean getBlueToothState() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /**
     * Switches Bluetooth on without asking the user. False when the phone has no Bluetooth or the
     * system refuses (as it does from Android 13 on); the caller then opens the settings.
     */
    @SuppressWarnings("deprecation")
    public boolean enableBlueTooth() {
        if (mAdapter == null) {
            return false;
        }
        if (mAdapter.isEnabled()) {
            return true;
        }
        return mAdapter.enable();
    }

    /**
     * Discovers devices until one matches deviceMac, or else deviceName, and reports it through
     * listener.onSuccess; ScanBlueToothReceiver reports a failure after 10 s or when discovery
     * ends. Without Bluetooth on the phone the failure is reported at once.
     */
    public void scanDevice(Context context, String deviceName, String deviceMac, BlueToothListener listener) {
        if (mAdapter == null) {
            listener.onFail("未找到蓝牙设备");
            return;
        }
        unRegisterScan(context);
        mScanReceiver = new ScanBlueToothReceiver(deviceName, deviceMac, listener);
        context.getApplicationContext().registerReceiver(mScanReceiver, discoveryFilter());
        startDiscovery();
    }

    public void unRegisterScan(Context context) {
        if (mScanReceiver != null) {
            context.getApplicationContext().unregisterReceiver(mScanReceiver);
            mScanReceiver = null;
            cancelDiscovery();
        }
    }

    /**
     * Discovers devices and reports each one found to listener.onSearched, and the end of
     * discovery to listener.onReSearch. Without Bluetooth on the phone nothing is found.
     */
    public void scanEmptyDevice(Context context, ScanBlueToothListener listener) {
        if (mAdapter == null) {
            return;
        }
        unRegisterEmptyScan(context);
        mScanEmptyReceiver = new ScanEmptyBlueToothReceiver(listener);
        context.getApplicationContext().registerReceiver(mScanEmptyReceiver, discoveryFilter());
        startDiscovery();
    }

    public void unRegisterEmptyScan(Context context) {
        if (mScanEmptyReceiver != null) {
            context.getApplicationContext().unregisterReceiver(mScanEmptyReceiver);
            mScanEmptyReceiver = null;
            cancelDiscovery();
        }
    }

    /**
     * Starts discovery again for the receivers still registered.
     */
    public void reScan(Context context) {
        cancelDiscovery();
        startDiscovery();
    }

    private static IntentFilter discoveryFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        return filter;
    }

    private void startDiscovery() {
        if (mAdapter != null) {
            mAdapter.startDiscovery();
        }
    }

    private void cancelDiscovery() {
        if (mAdapter != null && mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
    }
}
