package com.iflytek.plugin.download.listener;

import com.iflytek.plugin.download.entity.DownloadResponse;

/**
 * Hears every state change of one download task, on the task's worker thread.
 */
public interface DownloadTaskCallback {

    void callback(DownloadResponse response);
}
