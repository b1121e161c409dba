package com.iflytek.wst.gateway.sdk.client;

import okhttp3.WebSocket;

/**
 * The gateway's websocket channel, as far as the SDK in this tree uses it: HeartBeatManager calls
 * sendHeatbeart on it at a fixed interval to keep the connection open.
 */
public class WebSocketApiClient {

    /**
     * Heartbeat command of the gateway's websocket protocol.
     */
    public static final String HEART_BEAT_REQUEST = "H1";

    private final WebSocket webSocket;

    public WebSocketApiClient(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    public void sendHeatbeart() {
        webSocket.send(HEART_BEAT_REQUEST);
    }
}
