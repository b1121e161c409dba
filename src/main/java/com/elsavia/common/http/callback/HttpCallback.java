/*
 * Adapts Retrofit's callback to two hooks. onSuccess gets the body of a 2xx response. onError gets
 * a string code and a message: the HTTP status, or a negative code chosen from the exception type
 * when the call failed.
 */
package com.elsavia.common.http.callback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class HttpCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx response with a null body is also reported as an error; a 500 response gives
        // onError("500", ...).
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError("" + response.code(), "服务异常");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The exception type sets the code: timeout -1, refused connection -2, unresolved host -3,
        // IllegalStateException -4, anything else -5 with the exception message attached.
        if (t instanceof SocketTimeoutException) {
            onError("-1", "网络连接超时，请稍候再试");
        } else if (t instanceof ConnectException) {
            onError("-2", "网络连接错误，请稍候再试");
        } else if (t instanceof UnknownHostException) {
            onError("-3", "无法连接到服务器,请稍候再试");
        } else if (t instanceof IllegalStateException) {
            onError("-4", "服务器返回异常,请稍候再试");
        }else {
            onError("-5", "连接出错:" + t.getMessage());
        }
    }

    public abstract void onSuccess(T response);

    public abstract void onError(String code, String desc);
}
