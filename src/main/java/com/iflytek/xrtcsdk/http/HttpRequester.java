/*
 * Abstract base whose helpers each build a new HttpRequest2 through Builder2 from a URL plus an
 * optional body, query parameters or response type, then dispatch it with the given listener.
 * Every call creates a fresh request, so the helpers keep no state between calls.
 */
package com.iflytek.xrtcsdk.http;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public abstract class HttpRequester {

    public void sendDeleteRequest(String url, Object params, ASRResultListener listener) {
        new HttpRequest2.Builder2()
                .setUrl(url)
                .setBody(params)
                .build()
                .delete(listener);
    }

    public void sendGetRequest(String url, ASRResultListener listener) {
        new HttpRequest2.Builder2()
                .setUrl(url)
                .build()
                .get(listener);
    }

    public void sendPostRequest(String url, Object params, ASRResultListener listener) {
        new HttpRequest2.Builder2()
                .setUrl(url)
                .setBody(params)
                .build()
                .post(listener);
    }

    /**
     * Both sendPutRequest overloads dispatch with postWithSignType on the built request.
     */
    public void sendPutRequest(String url, ASRResultListener listener) {
        new HttpRequest2.Builder2()
                .setUrl(url)
                .build()
                .postWithSignType(listener);
    }

    /**
     * The map goes to setParams, whereas the helpers that take a body use setBody.
     */
    public void sendGetRequest(String url, Map<String, String> param, ASRResultListener listener) {
        new HttpRequest2.Builder2()
                .setUrl(url)
                .setParams(param)
                .build()
                .get(listener);
    }

    public void sendPutRequest(String url, JSONObject param, ASRResultListener listener) {
        new HttpRequest2.Builder2()
                .setUrl(url)
                .setBody(param)
                .build()
                .postWithSignType(listener);
    }

    /**
     * Adds setResponseType so the caller can choose a type such as STREAM.
     */
    public void sendPostRequest(String url, JSONObject param, HttpRequest2.ResponseType2 responseType, ASRResultListener listener) {
        new HttpRequest2.Builder2()
                .setUrl(url)
                .setBody(param)
                .setResponseType(responseType)
                .build()
                .post(listener);
    }
}
