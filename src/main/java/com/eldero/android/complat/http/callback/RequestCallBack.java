package com.eldero.android.complat.http.callback;

/**
 * Answer of an HttpUtils request, on the main thread. The body is handed over as the response
 * text, so T is String.
 */
public abstract class RequestCallBack<T> {

    public abstract void onSuccess(T data);

    /**
     * @param errorNo the HTTP status, or -1 when no response arrived
     */
    public abstract void onFail(int errorNo, String msg);
}
