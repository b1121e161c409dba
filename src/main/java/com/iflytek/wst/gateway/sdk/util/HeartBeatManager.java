/*
 * Runs on a worker thread and calls sendHeatbeart on the client every heartbeatInterval
 * milliseconds until stop sets the volatile isStop flag. The flag is checked only after each
 * sleep, so exit can lag by up to one interval. Errors are logged and the loop continues.
 */
package com.iflytek.wst.gateway.sdk.util;

import android.util.Log;

import com.iflytek.wst.gateway.sdk.client.WebSocketApiClient;

public class HeartBeatManager implements Runnable {

    WebSocketApiClient webSocketApiClient;

    int heartbeatInterval;
    volatile boolean isStop;

    public HeartBeatManager(WebSocketApiClient webSocketApiClient, int heartbeatInterval) {
        this.webSocketApiClient = webSocketApiClient;
        this.heartbeatInterval = heartbeatInterval;
        this.isStop = false;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(heartbeatInterval);
                if (isStop) {
                    break;
                }
                webSocketApiClient.sendHeatbeart();
            } catch (Exception e) {
                Log.e("SDK", "SEND HEARTBEAT FAILED", e);
            }
        }
    }

    public void stop() {
        this.isStop = true;
    }
}
