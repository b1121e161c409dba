/*
 * Shows a non-cancelable fingerprint dialog that runs authentication through
 * BiometricPromptManager and reports the outcome to a FingerCallBack. The constructor inflates the
 * layout and creates the manager. setFirst and setIsHomeCertify then adjust state before
 * starFingerCertify stores the callback, starts authentication and shows the dialog. The cancel
 * button, a success and any outside dismissal all pass through dismiss, which cancels the
 * manager's pending signal.
 */
package com.iflytek.oshall.biometric.wst.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.iflytek.oshall.biometric.wst.R;
import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;
import com.iflytek.oshall.biometric.wst.databinding.DialogFingerCertifyBinding;

public class FingerCertifyDialog extends Dialog {
    public com.iflytek.oshall.biometric.wst.databinding.DialogFingerCertifyBinding binding;

    public BiometricPromptManager promptManager;

    public FingerCertifyDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        // Must be set before initView, which hands this activity to the BiometricPromptManager
        // constructor.
        this.activity = activity;
        initView();
    }


    public final void initView() {
        binding = com.iflytek.oshall.biometric.wst.databinding.DialogFingerCertifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.cancel();
                }
                dismiss();
            }
        });

        promptManager = new BiometricPromptManager(activity);

        binding.hintTv.setText("请验证指纹开启指纹解锁");
        binding.btnTv.setText("取消");

    }

    @Override
    public void dismiss() {
        // Cancelling here means every close path, including the button, a success or an external
        // dismiss, stops a pending authentication.
        if (promptManager != null) {
            promptManager.cancelSignal();
        }
        super.dismiss();
    }

    public FingerCertifyDialog setFirst(boolean first) {
        this.first = first;
        return this;
    }

    public String source;

    /**
     * Needs binding, so it only works after construction. "home" selects the unlock hint and, on
     * error, shows the alternative-unlock line; any other value, null included, uses the default
     * hint.
     */
    public FingerCertifyDialog setIsHomeCertify(String source) {
        this.source = source;
        if ("home".equals(source)) {
            binding.hintTv.setText("请验证指纹完成解锁");
        } else {
            binding.hintTv.setText("请验证指纹开启指纹解锁");
        }
        return this;
    }

    /**
     * When true, the first onFailed is swallowed and only clears the flag. For example, the first
     * failed match leaves the UI unchanged, and the second shows the retry text.
     */
    public boolean first = true;
    public Activity activity;
    public FingerCallBack callBack;

    public void starFingerCertify(FingerCallBack callBack) {
        this.callBack = callBack;
        // When the prompt is unavailable, no authentication starts but the dialog is still shown,
        // so only the button can close it.
        if (promptManager.isBiometricPromptEnable()) {
            promptManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {
                }

                @Override
                public void onSucceeded() {
                    if (callBack != null) {
                        callBack.success();
                    }
                    dismiss();
                }

                @Override
                public void onFailed() {
                    if (first) {
                        first = false;
                        return;
                    }
                    binding.hintTwoTv.setVisibility(View.GONE);
                    binding.hintTv.setText("再试一次");
                    binding.btnTv.setText("取消");
                }

                @Override
                public void onError(int code, String error) {//调用出现系统错误触发
                    // Returning here means a cancellation, such as the one dismiss triggers
                    // through cancelSignal, never reports failed.
                    if (code == 5) {//认证已取消
                        return;
                    }
                    if (callBack != null) {
                        callBack.failed();
                    }
                    binding.hintTv.setText("指纹核验失败");
                    binding.btnTv.setText("确定");

                    if ("home".equals(source)) {
                        binding.hintTwoTv.setVisibility(View.VISIBLE);
                        binding.hintTwoTv.setText("您可选择其他解锁方式");
                    } else {
                        binding.hintTwoTv.setVisibility(View.GONE);
                    }
                    // The dialog stays open after an error. Pressing the button then calls cancel,
                    // so a caller can get failed followed by cancel.
                    promptManager.cancelSignal();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        // With back-press cancellation off, the dialog closes only through the button or a
        // successful match.
        setCancelable(false);
        show();
    }

    /**
     * Implemented by the caller of starFingerCertify; all methods run on the dialog's callbacks,
     * and success is followed by dismissal.
     */
    public interface FingerCallBack {
        void cancel();

        void success();

        void failed();
    }


}
