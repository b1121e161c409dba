/*
 * Handles responses wrapped in MeetingBaseResponse: only HTTP success plus result code "000000"
 * reaches onSuccess, with the biz payload. Other results go to the string overload of onFailure.
 * Login and session codes also send a local "logout" broadcast first. Transport failures are
 * mapped to negative codes the same way as in HttpCallback.
 */
package com.elsavia.common.http.callback;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elsavia.common.http.MeetingBaseResponse;
import com.elsavia.common.http.ResponseCodeConstants;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MeetingCallback<T> implements Callback<MeetingBaseResponse<T>> {

    @Override
    public void onResponse(Call<MeetingBaseResponse<T>> call, Response<MeetingBaseResponse<T>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // A 2xx reply can still be a business failure; only code "000000" passes.
            if (isSuccess(response.body())) {
                onSuccess(response.body().getBiz());
            } else {
                //返回用户未登陆或者session过期
                if (needLogin(response.body())) {
                    try {
                        // Reflection on ActivityThread.currentApplication supplies a Context,
                        // because this callback holds none. Any failure here is only printed, and
                        // the failure callback below still runs.
                        Application currentApplication = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null);
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(currentApplication);
                        localBroadcastManager.sendBroadcast(new Intent().setAction("logout"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The server's own code and description reach the subclass, even after a logout
                // broadcast.
                onFailure(response.body().getCode(), response.body().getDesc());
            }
        } else {
            onFailure("" + response.code(), "服务异常");
        }
    }

    private boolean needLogin(MeetingBaseResponse<T> response) {
        String code = response.getCode();
        return ResponseCodeConstants.USER_NOT_LOGIN.equals(code) || ResponseCodeConstants.USER_NOT_REGISTER.equals(code) || ResponseCodeConstants.USER_NOT_LOGIN1.equals(code) || ResponseCodeConstants.SESSION_EXPIRE.equals(code) || ResponseCodeConstants.SESSION_EXPIRE_444443.equals(code);
    }

    private boolean isSuccess(MeetingBaseResponse<T> response) {
        return ResponseCodeConstants.CODE_SUCCESS.equals(response.getCode());
    }

    @Override
    public void onFailure(Call<MeetingBaseResponse<T>> call, Throwable t) {

        if (t instanceof SocketTimeoutException) {
            onFailure("-1", "网络连接超时，请稍候再试");
        } else if (t instanceof ConnectException) {
            onFailure("-2", "网络开小差了，请稍后再试");
        } else if (t instanceof UnknownHostException) {
            onFailure("-3", "无法连接到服务器,请稍候再试");
        } else if (t instanceof IllegalStateException) {
            onFailure("-4", "服务器返回异常,请稍候再试");
        }else {
            onFailure("-5", "连接出错:" + t.getMessage());
        }
    }


    public abstract void onSuccess(T response);

    /**
     * Receives the server code, the HTTP status as a string, or a negative code from -1 to -5 for
     * transport errors.
     */
    public abstract void onFailure(String code, String desc);
}
