/*
 * Logs the action, call state and incoming number of each broadcast it receives, and does nothing
 * else with it.
 */
package com.jalvimex.chaken.incall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.jalvimex.chaken.incall.utils.LogUtils;

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("PhoneStateReceiver action: " + intent.getAction());
        // getStringExtra returns null when an extra is absent, so a broadcast without these extras
        // logs null for them.
        LogUtils.i("PhoneStateReceiver onReceive state: " + intent.getStringExtra(TelephonyManager.EXTRA_STATE));
        LogUtils.i("PhoneStateReceiver onReceive extraIncomingNumber: " + intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
    }
}
