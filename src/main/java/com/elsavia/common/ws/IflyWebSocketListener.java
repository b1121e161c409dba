/*
 * Receives the events IflyWebsocketClient forwards: open, text message, close, error and pong.
 */
package com.elsavia.common.ws;

import org.java_websocket.handshake.ServerHandshake;

public interface IflyWebSocketListener {
    void onOpen(ServerHandshake handshakedata);

    void onMessage(String message);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception ex);

    void onPong();

}
