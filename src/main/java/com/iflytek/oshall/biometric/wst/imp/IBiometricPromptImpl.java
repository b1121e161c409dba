package com.iflytek.oshall.biometric.wst.imp;

import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;

/**
 * 指纹认证接口
 */
public interface IBiometricPromptImpl {

    /**
     * 指纹认证
     *
     * @param signal     信号器
     * @param callback   认证回调
     */
    void authenticate(@NonNull CancellationSignal signal,
                      @NonNull BiometricPromptManager.OnBiometricIdentifyCallback callback);


    /**
     * 取消校验
     */
    void cancelSignal();
}
