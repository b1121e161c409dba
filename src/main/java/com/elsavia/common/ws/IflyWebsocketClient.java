/*
 * Extends the Java-WebSocket client so that open, text message, close, error and pong events are
 * handed to a single IflyWebSocketListener. The listener must be set with setIflyWebSocketListener
 * before connecting, because each forwarding method calls it with no null check and would throw
 * NullPointerException. Binary messages and closing notices go only to the library's default
 * handling and never reach the listener.
 */
package com.elsavia.common.ws;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Map;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public class IflyWebsocketClient extends WebSocketClient {
    private IflyWebSocketListener iflyWebSocketListener;

    public IflyWebsocketClient(URI serverUri) {
        super(serverUri);
    }

    public IflyWebsocketClient(URI serverUri, Map<String, String> headers) {
        // Uses the RFC 6455 draft and sends the given headers with the handshake; a connect
        // timeout of 0 means the socket waits with no time limit.
        super(serverUri, new Draft_6455(), headers, 0);
    }

    public void setIflyWebSocketListener(IflyWebSocketListener iflyWebSocketListener) {
        this.iflyWebSocketListener = iflyWebSocketListener;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        iflyWebSocketListener.onOpen(handshakedata);
    }

    @Override
    public void onMessage(String message) {
        iflyWebSocketListener.onMessage(message);
    }

    @Override
    public void onWebsocketPong(WebSocket conn, Framedata f) {
        // Runs the library's own pong handling first, then tells the listener that a pong arrived.
        super.onWebsocketPong(conn, f);
        iflyWebSocketListener.onPong();
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraceElements) {
        }
        iflyWebSocketListener.onClose(code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        iflyWebSocketListener.onError(ex);
    }


    @Override
    public void onWebsocketClosing(WebSocket conn, int code, String reason, boolean remote) {
        super.onWebsocketClosing(conn, code, reason, remote);
    }

    @Override
    public void onClosing(int code, String reason, boolean remote) {
        super.onClosing(code, reason, remote);
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        super.onMessage(bytes);
    }

    @Override
    public void onCloseInitiated(int code, String reason) {
        super.onCloseInitiated(code, reason);
    }

}
