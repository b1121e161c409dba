/*
 * Incoming signalling message. The command selects the meaning and data carries its JSON as text.
 * It also holds a name, a timestamp, a temporary user id, and a recognition body for subtitle
 * messages.
 */
package com.elsavia.common.entity;

/**
 * A signalling message: command plus its JSON data; subtitle messages carry a recognition body.
 */
public class WebSocketResult {
    private String command;
    /**
     * Left as JSON text; this bean does not parse it, so the object that matches the command must
     * be built from it separately.
     */
    private String data;
    private String name;
    private long timestamp;
    private String tmpUserId;
    /**
     * Null on messages that carry no recognition body, so check it before reading its fields.
     */
    private RecognitionEntity body;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTmpUserId() {
        return tmpUserId;
    }

    public void setTmpUserId(String tmpUserId) {
        this.tmpUserId = tmpUserId;
    }

    public RecognitionEntity getBody() {
        return body;
    }

    public void setBody(RecognitionEntity body) {
        this.body = body;
    }
}
