/*
 * Adapts the http-layer ASRResultListener to the public ASRResultCallback. Each event is logged
 * through IXLog first and then handed to the held callback, if there is one.
 */
package com.iflytek.xrtcsdk.asr.impl;

import com.iflytek.xrtcsdk.asr.callback.ASRResultCallback;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.http.ASRResultListener;

public class ASRResultForwarder implements ASRResultListener {
    public static final String TAG = "IXASRResultListener";
    public ASRResultCallback callback;

    public ASRResultForwarder(ASRResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        IXLog.e(TAG, "onError errorCode: " + errorCode
                + " errorMsg:" + errorMsg);
        // The constructor accepts null, so a forwarder without a callback only logs the events.
        if(callback != null){
            this.callback.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(String result, String extra) {
        // The extra argument is neither logged nor forwarded; only result reaches
        // ASRResultCallback.onSuccess.
        IXLog.d(TAG, "onSuccess: " + result);
        if(callback != null){
            callback.onSuccess(result);
        }
    }
}
