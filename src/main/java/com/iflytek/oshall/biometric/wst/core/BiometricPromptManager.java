/*
 * Fingerprint authentication front end that picks its platform implementation once, in the
 * constructor: the system BiometricPrompt dialog on API 28 and later, FingerprintManager below
 * that. Both implementations report outcomes through OnBiometricIdentifyCallback. Each one keeps
 * the CancellationSignal of its latest authenticate call, so that cancelSignal can stop that
 * attempt. The availability checks go through FingerprintManager at every API level and return
 * false when the fingerprint feature is absent or the service throws SecurityException.
 */
package com.iflytek.oshall.biometric.wst.core;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.iflytek.oshall.biometric.wst.imp.IBiometricPromptImpl;

/**
 * 指纹认证入口。Android 9 及以上使用系统 BiometricPrompt，Android 6–8 使用 FingerprintManager；
 * 没有指纹硬件或未录入指纹时 isBiometricPromptEnable 返回 false。
 */
public class BiometricPromptManager {

    private final Activity mActivity;
    private final IBiometricPromptImpl mImpl;

    /**
     * onFailed reports one finger that was not recognized, after which the platform keeps
     * listening; onError passes on the platform error code and message; in this code onCancel
     * comes only from the negative button of the API 28 dialog.
     */
    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded();

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    public BiometricPromptManager(Activity activity) {
        mActivity = activity;
        // The API level is checked once here, so a manager keeps the same implementation for its
        // whole lifetime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mImpl = new BiometricPromptApi28(activity);
        } else {
            mImpl = new BiometricPromptApi23(activity);
        }
    }

    /**
     * 开始认证；每次使用新的取消信号
     */
    public void authenticate(@NonNull OnBiometricIdentifyCallback callback) {
        // A canceled CancellationSignal cannot be reused, so each attempt gets a fresh one; the
        // implementation stores it so that cancelSignal stops the most recent attempt.
        mImpl.authenticate(new CancellationSignal(), callback);
    }

    public void cancelSignal() {
        mImpl.cancelSignal();
    }

    /**
     * 设备是否具备指纹硬件
     */
    public boolean isHardwareDetected() {
        FingerprintManager manager = getFingerprintManager(mActivity);
        // FingerprintManager needs the fingerprint permission; a SecurityException is treated as
        // having no hardware.
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * 系统中是否录入过指纹
     */
    public boolean hasEnrolledFingerprints() {
        FingerprintManager manager = getFingerprintManager(mActivity);
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * 是否设置了锁屏密码（指纹的前提）
     */
    public boolean isKeyguardSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * 指纹可用：有硬件、已录入指纹且设置了锁屏
     */
    public boolean isBiometricPromptEnable() {
        // Nothing is cached, so each call asks the system again and sees a fingerprint or lock
        // screen set up in the meantime.
        return isHardwareDetected() && hasEnrolledFingerprints() && isKeyguardSecure();
    }

    static FingerprintManager getFingerprintManager(Context context) {
        // When the device lacks the feature no service is requested, and each caller here treats
        // the null as fingerprint being unavailable.
        if (!context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * Android 9 及以上：系统 BiometricPrompt 弹窗
     */
    static class BiometricPromptApi28 implements IBiometricPromptImpl {
        private final Activity mActivity;
        private CancellationSignal mCancellationSignal;

        BiometricPromptApi28(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void authenticate(@NonNull CancellationSignal signal, @NonNull OnBiometricIdentifyCallback callback) {
            mCancellationSignal = signal;
            // BiometricPrompt.Builder needs a title and a negative button before build(), so the
            // cancel button is always set.
            BiometricPrompt prompt = new BiometricPrompt.Builder(mActivity)
                    .setTitle("指纹验证")
                    .setDescription("请验证已有指纹")
                    .setNegativeButton("取消", mActivity.getMainExecutor(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The caller hears onCancel first; then the stored signal, which is
                            // the one passed to this authenticate, ends the session.
                            callback.onCancel();
                            cancelSignal();
                        }
                    })
                    .build();
            // Callbacks run on the main executor, so the caller can update the UI from them.
            prompt.authenticate(signal, mActivity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    callback.onError(errorCode, errString == null ? "" : errString.toString());
                }

                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    callback.onSucceeded();
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onFailed();
                }
            });
        }

        @Override
        public void cancelSignal() {
            // The guards mean a call before the first authenticate, or a second cancel, does
            // nothing.
            if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
                mCancellationSignal.cancel();
            }
        }
    }

    /**
     * Android 6–8：FingerprintManager，界面由调用方（FingerCertifyDialog）提供
     */
    static class BiometricPromptApi23 implements IBiometricPromptImpl {
        private final Activity mActivity;
        private CancellationSignal mCancellationSignal;

        BiometricPromptApi23(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void authenticate(@NonNull CancellationSignal signal, @NonNull OnBiometricIdentifyCallback callback) {
            mCancellationSignal = signal;
            // Checked again here because the constructor chooses this class by API level alone,
            // not by hardware.
            FingerprintManager manager = getFingerprintManager(mActivity);
            if (manager == null) {
                callback.onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "设备不支持指纹");
                return;
            }
            try {
                // No CryptoObject and flags 0 mean the platform only matches the finger against
                // the enrolled fingerprints.
                manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        callback.onError(errorCode, errString == null ? "" : errString.toString());
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        callback.onSucceeded();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        callback.onFailed();
                    }
                }, null);
            } catch (SecurityException e) {
                callback.onError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, "设备不支持指纹");
            }
        }

        @Override
        public void cancelSignal() {
            if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
                mCancellationSignal.cancel();
            }
        }
    }
}
