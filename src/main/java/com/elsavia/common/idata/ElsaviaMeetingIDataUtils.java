/*
 * Sends analytics events through IFlyCollector, but only when isSend passes:
 * MeetingConstants.DEVICE_TYPE must be non-empty and CommonUtil.isTj() must return true. The
 * session helpers build a map and route it through the two-argument sendMapEvent. That map is
 * either empty or holds channel and version values from ChannelId. sendMapEvent records the event
 * with a fixed 3000 ms duration, logs it, and flushes the collector at once when debug mode is on.
 */
package com.elsavia.common.idata;

import android.text.TextUtils;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.utils.CommonUtil;
import com.elsavia.common.utils.DebugLog;
import com.iflytek.idata.IFlyCollector;

import java.util.HashMap;

public class ElsaviaMeetingIDataUtils {
    private static final String TAG = "~~~~~~~  IDataUtils   发送";

    /**
     * Sends the event with an empty attribute map and, unlike the two-argument form, writes no
     * debug log line.
     */
    public static void sendMapEvent(String eventId) {
        if (!isSend()) {
            return;
        }
        HashMap<String, String> mUdMap = new HashMap<>();
        IFlyCollector.onEvent(new IFlyCollector.EventInfo(eventId)
                .setDuration(3000L)
                .setUdMap(mUdMap));
        if (MeetingConstants.DEBUG_ENABLE) {
            IFlyCollector.flush();
        }
    }

    public static void sendMapEvent(String eventId, HashMap<String, String> mUdMap) {
        if (!isSend()) {
            return;
        }
        IFlyCollector.onEvent(new IFlyCollector.EventInfo(eventId)
                .setDuration(3000L)
                .setUdMap(mUdMap));
        // mUdMap must be non-null here, because toString is called on it to build the log line.
        DebugLog.i(TAG, "*****" + eventId + ":::" + mUdMap.toString());
        if (MeetingConstants.DEBUG_ENABLE) {
            IFlyCollector.flush();
        }
    }


    /**
     * isSend is checked here and again inside sendMapEvent; the early return only skips building
     * the map.
     */
    public static void sessionEvent(String str) {
        if (!isSend()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        sendMapEvent(str, hashMap);
    }

    public static void sessionEventWithChannelId(String str) {
        if (!isSend()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>(1);
        //UI 渠道号
        hashMap.put("d_channel", ChannelId.channelId);
        //UI 应用版本号
        hashMap.put("d_app_version", ChannelId.versionCode);
        sendMapEvent(str, hashMap);
    }

    /**
     * 传入map事件类型
     */
    public static void sessionEvent(String str, HashMap<String, String> hashMap) {
        // There is no isSend check here, but the gate inside sendMapEvent still applies.
        sendMapEvent(str, hashMap);
    }

    public static boolean isSend() {
        // An empty or null DEVICE_TYPE blocks every event before isTj is consulted.
        if (TextUtils.isEmpty(MeetingConstants.DEVICE_TYPE)) {
            return false;
        }
        return CommonUtil.isTj();
    }


}
