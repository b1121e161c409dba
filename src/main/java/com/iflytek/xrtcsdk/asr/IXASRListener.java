package com.iflytek.xrtcsdk.asr;

import com.iflytek.xrtcsdk.asr.entity.IXASRResult;

public interface IXASRListener {
    void onSubscribe(String[] userIds);

    /**
     * @param userIds the users unsubscribed, or null when all were
     */
    void onUnsubscribe(String[] userIds);

    void onResult(IXASRResult result);

    void onError(int errCode, String errMsg);

    void onConnectionLost();

    void onTryToReconnect();

    void onConnectionRecovery();
}
