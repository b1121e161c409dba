package com.elsavia.meetingsdk.utils;

import android.net.TrafficStats;

import com.elsavia.common.utils.DebugLog;

import java.math.BigDecimal;

/**
 * 获取网络上行与下行速度.
 */
public class GetUpAndDownloadSpeed {

    private static long mLastUp = 0;
    private static long mCurrentUp = 0;
    private static long mLastDown = 0;
    private static long mCurrentDown = 0;

    private static long lastTimeStampUp = 0;
    private static long lastTimeStampDown = 0;
    private static int defaultPointAmount = 2;

    private static final String TAG = "GetUpAndDownloadSpeed";


    /**
     * Returns the KB/s sent since the previous call, rounded half-up to 2 decimals. For example,
     * 512000 bytes over 2000 ms gives 500 * 1000 / 2000 = 250.00. Bytes are divided by 1024 as
     * integers first, so a delta under 1024 bytes reads as 0. State is static and not kept per
     * uid, and the first call measures from 0 bytes at time 0. Two calls in the same millisecond
     * are treated as 1 ms apart.
     */
    public static float getUpSpeedByUid(int uid) {
        long t1 = TrafficStats.getUidTxBytes(uid);
        DebugLog.e(TAG, "getUpSpeedByUid " +t1  +"  "+uid);

        long t2 = System.currentTimeMillis();
        mCurrentUp = t1 - mLastUp;
        float upSpeed =
                new BigDecimal(
                        ((mCurrentUp / 1024) * 1000 / (Math.max(1L, t2 - lastTimeStampUp) * 1.0)))
                        .setScale(defaultPointAmount, BigDecimal.ROUND_HALF_UP).floatValue();
        mLastUp = t1;
        lastTimeStampUp = t2;
        DebugLog.e(TAG, "getUpSpeedByUid " +upSpeed);

        return upSpeed;
    }

    /**
     * Same calculation as getUpSpeedByUid for received bytes, with its own separate static
     * counters.
     */
    public static float getDownloadSpeedByUid(int uid) {

        long t1 = TrafficStats.getUidRxBytes(uid);
        DebugLog.e(TAG, "getDownloadSpeedByUid " +t1  +"  "+uid);

        long t2 = System.currentTimeMillis();
        mCurrentDown = t1 - mLastDown;

        float downloadSpeed =
                new BigDecimal(
                        ((mCurrentDown / 1024) * 1000 / (Math.max(1L, t2 - lastTimeStampDown) * 1.0)))
                        .setScale(defaultPointAmount, BigDecimal.ROUND_HALF_UP).floatValue();
        mLastDown = t1;
        lastTimeStampDown = t2;
        DebugLog.e(TAG, "getDownloadSpeedByUid " +downloadSpeed);
        return downloadSpeed;

    }
}
