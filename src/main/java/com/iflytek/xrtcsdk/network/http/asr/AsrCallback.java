/*
 * Receives ASR socket events from AsrSocketManager: connection, reconnection, incoming messages,
 * closing, disconnection and errors with a code and message.
 */
package com.iflytek.xrtcsdk.network.http.asr;

import com.iflytek.xrtcsdk.basic.net.socket.IXMessage;

public interface AsrCallback {

    void onConnected();

    void onReconnecting();

    void onReconnected();

    void onMessage(IXMessage message);

    void onClosed(int code, String reason);

    void onDisconnected();

    void onError(int errorCode, String errMsg);

}
