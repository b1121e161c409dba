/*
 * Acquires and releases a timed full wake lock that also turns the screen on; the caller keeps the
 * returned lock and passes it to release.
 */
package com.elsavia.meetingsdk.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * Describe: 设备唤醒锁，防止设备进入休眠，工具类
 */
public class WakeLockUtil {
    public static PowerManager.WakeLock acquireWakeLock(Context context, long milis) {
        PowerManager powerManager = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return null;
        }
        // Tagged with the caller's class name; acquire(milis) lets the lock lapse on its own after
        // that timeout.
        PowerManager.WakeLock wakelock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.ON_AFTER_RELEASE, context.getClass()
                .getName());
        wakelock.acquire(milis);
        return wakelock;
    }

    /**
     * 释放设备电源锁
     *
     * @param wakelock
     */
    public static void release(PowerManager.WakeLock wakelock) {
        // isHeld skips locks that already timed out or were released, since releasing those would
        // throw.
        if (wakelock != null) {
            if (wakelock.isHeld()) {
                wakelock.release();
            }
        }
    }

}
