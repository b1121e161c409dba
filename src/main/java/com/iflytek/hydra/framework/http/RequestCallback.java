package com.iflytek.hydra.framework.http;

/**
 * Result of a RequestManager call, delivered on the main thread.
 */
public interface RequestCallback {

    void onSuccess(String content);

    void onFail(String reason);
}
