/*
 * Turns SIM_STATE_CHANGED broadcasts into SimCardManager refresh requests. It maps the default
 * card's ABSENT and READY states to the matching State and ignores all other states, which
 * SimCardManager then debounces.
 */
package com.jalvimex.chaken.incall.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jalvimex.chaken.utils.ExpandUtils;

public class SimStateReceiver extends BroadcastReceiver {
    /**
     * INIT is never sent from this receiver. SimCardManager processes it at most once.
     */
    public enum State {
        INIT,
        ABSENT,
        READY
    }

    public static final String SYS_ACTION_SIM_STATE_CHANGE = "android.intent.action.SIM_STATE_CHANGED";
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(SYS_ACTION_SIM_STATE_CHANGE)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Reads the default TelephonyManager's state, not a per-slot state from the intent.
            int simState = tm.getSimState();
            Log.i("SimCardManager","SYS_RECEIVER_SIM_STATE_CHANGE=" + simState);
            ExpandUtils.getInstance().log("SYS_RECEIVER_SIM_STATE_CHANGE:" + simState);
            // Intermediate states such as locked or not ready post nothing.
            if (simState == TelephonyManager.SIM_STATE_ABSENT){
                //拔卡
                SimCardManager.getInstance().postRefreshSimCardState(State.ABSENT);
            } else if (simState == TelephonyManager.SIM_STATE_READY){
                //插卡
                SimCardManager.getInstance().postRefreshSimCardState(State.READY);
            }
        }
    }
}
