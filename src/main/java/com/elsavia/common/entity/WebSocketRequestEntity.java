/*
 * Generic signalling request. command names the operation and data is a String, so any structured
 * payload has to be turned into text before setData.
 */
package com.elsavia.common.entity;

public class WebSocketRequestEntity {
    private String command;
    private String data;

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
}
