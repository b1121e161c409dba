package com.iflytek.xrtcsdk.basic.net.socket;

/**
 * Message on the ASR WebSocket: type 3 heartbeat, 4 heartbeat reply; from is the sender's user
 * id, t the send time in ms, content the payload.
 */
public class IXMessage {
    public int type;
    public String from;
    public long t;
    public String content;
}
