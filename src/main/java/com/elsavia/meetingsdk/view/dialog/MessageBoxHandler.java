/*
 * Abstract base whose three commandHandler overloads are empty, so subclasses override only the
 * ones they use.
 */
package com.elsavia.meetingsdk.view.dialog;

/**
 * 消息处理器
 */
public abstract class MessageBoxHandler {
    public void commandHandler(String command, int code) {
    }

    public void commandHandler(boolean isOk) {
    }

    public void commandHandler() {
    }
}
