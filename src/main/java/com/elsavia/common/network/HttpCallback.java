/*
 * Turns a Retrofit callback into two abstract outcomes: onSuccess with a non-null body, or onError
 * with a string code and a message.
 */
package com.elsavia.common.network;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx reply with no body also goes to onError with the HTTP status as text, so a 204
        // reply reports "204".
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(response.code() + "", "服务异常");
        }
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Transport failures map to the negative codes -1 to -5, which cannot clash with positive
        // HTTP statuses; any unlisted throwable falls to -5 with its message appended.
        if (t instanceof SocketTimeoutException) {
            onError("-1", "网络连接超时，请稍候再试");
        } else if (t instanceof ConnectException) {
            onError("-2", "网络连接错误，请稍候再试");
        } else if (t instanceof UnknownHostException) {
            onError("-3", "无法连接到服务器,请稍候再试");
        } else if (t instanceof IllegalStateException) {
            onError("-4", "服务器返回异常,请稍候再试");
        } else {
            onError("-5", "连接出错:" + t.getMessage());
        }
    }

    public abstract void onSuccess(T res);

    public abstract void onError(String code, String desc);

}
