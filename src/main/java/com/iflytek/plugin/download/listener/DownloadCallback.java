package com.iflytek.plugin.download.listener;

import com.iflytek.hydra.framework.bridge.JsMessage;

/**
 * Sends a task's update to the page that asked for it: code 10000 with the response JSON, and
 * status 1 while running or 0 for the last update.
 */
public interface DownloadCallback {

    void callback(JsMessage message, int code, String content, int status);
}
