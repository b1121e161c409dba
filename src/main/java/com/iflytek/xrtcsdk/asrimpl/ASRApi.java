/*
 * Sends the HTTP requests that turn recognition delivery on or off for a whole room on behalf of
 * one user, through a lazily created singleton built on HttpRequester's POST and DELETE helpers.
 * Both methods check the room and user ids first, and if either is empty they report through the
 * callback and send nothing. Server replies go back through an ASRResultForwarder that wraps the
 * same callback.
 */
package com.iflytek.xrtcsdk.asrimpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.iflytek.xrtcsdk.asr.callback.ASRResultCallback;
import com.iflytek.xrtcsdk.asr.impl.ASRResultForwarder;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.core.UrlBuilder;
import com.iflytek.xrtcsdk.http.HttpRequester;

public class ASRApi extends HttpRequester {

    public static final String TAG = "IXASRApi";

    public static ASRApi instance;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ASRApi getInstance() {
        if (instance == null) {
            instance = new ASRApi();
        }
        return instance;
    }

    /**
     * 订阅所有人
     *
     * @param strRoomId
     * @param selfUserId
     * @param callback
     */
    public void subscribeAll(String strRoomId, String selfUserId, ASRResultCallback callback) {
        IXLog.i(TAG, "subscribeAllASR strRoomId: " + strRoomId + " selfUserId:" + selfUserId);
        // Each empty check returns early with its own negative code (-6101/-6102 here, -6103/-6104
        // in unsubscribeAll), so callers can tell which argument was missing. With a null callback
        // the failure shows only in the log.
        if (TextUtils.isEmpty(strRoomId)) {
            IXLog.e(TAG, "subscribeAllASR: strRoomId cannot be empty");
            if (callback != null) {
                callback.onError(-6101, "strRoomId cannot be empty");
            }
            return;
        }
        if (TextUtils.isEmpty(selfUserId)) {
            IXLog.e(TAG, "subscribeAllASR: selfUserId cannot be empty");
            if (callback != null) {
                callback.onError(-6102, "selfUserId cannot be empty");
            }
            return;
        }

        // The body is a JSON array holding only the room id, for example ["room1"], while the user
        // id travels as a query parameter appended to the UrlBuilder path.
        JSONArray param = new JSONArray();
        param.add(strRoomId);
        sendPostRequest(UrlBuilder.fsTagPath + "?userId=" + selfUserId, param, new ASRResultForwarder(callback));
    }

    /**
     * 取消订阅所有人
     *
     * @param strRoomId
     * @param selfUserId
     * @param callback
     */
    public void unsubscribeAll(String strRoomId, String selfUserId, ASRResultCallback callback) {
        IXLog.i(TAG, "unsubscribeAllASR strRoomId: " + strRoomId + " selfUserId:" + selfUserId);
        if (TextUtils.isEmpty(strRoomId)) {
            IXLog.e(TAG, "unsubscribeAllASR: strRoomId cannot be empty");
            if (callback != null) {
                callback.onError(-6103, "strRoomId cannot be empty");
            }
            return;
        }
        if (TextUtils.isEmpty(selfUserId)) {
            IXLog.e(TAG, "unsubscribeAllASR: selfUserId cannot be empty");
            if (callback != null) {
                callback.onError(-6104, "selfUserId cannot be empty");
            }
            return;
        }

        JSONArray param = new JSONArray();
        param.add(strRoomId);
        // Uses the same path and body as subscribeAll; only the HTTP method differs.
        sendDeleteRequest(UrlBuilder.fsTagPath + "?userId=" + selfUserId, param, new ASRResultForwarder(callback));

    }

}
