package com.iflytek.hydra.framework.http;

/**
 * Upload callback that also hears the bytes sent so far, on the main thread.
 */
public interface ProgressCallback extends RequestCallback {

    void onProgress(long total, long current);
}
