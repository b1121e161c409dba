/*
 * Two-way outcome callback for HttpRequest2 posts: onSuccess receives the returned data and a tip
 * text, and onError receives a code and a message.
 */
package com.iflytek.xrtcsdk.http;

public interface ASRResultListener {
    void onSuccess(String data, String tip);

    void onError(int errCode, String errMsg);
}
