/*
 * Service that logs its lifecycle, asks to be restarted if the system kills it, refuses binding,
 * and leaves the foreground state when destroyed.
 */
package com.elsavia.meetingsdk.service;

import android.content.Intent;
import android.os.IBinder;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.base.BaseService;

public class MonitorService extends BaseService {

    private static final String TAG = "MonitorService";

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.i(TAG, "onDestroy: ");
        // Passing true also removes the notification tied to the foreground state.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; the recreated
        // call may receive a null intent.
        return START_STICKY;
    }


}
