/*
 * Shows a first-login verification prompt as a two-button dialog that cannot be cancelled, picking
 * the message and button labels from the Type and passing each button press to the caller's
 * Runnable.
 */
package com.briravel.zgt.ui.login;

import android.content.Context;
import android.view.View;

import com.briravel.zgt.customview.CommonThreeDialog;

/** 首次登录二次验证统一弹框 */
public final class SecondFactorPrompt {

    private SecondFactorPrompt() {
    }

    public static void show(Context context, Type type, Runnable onCancel, Runnable onVerify) {
        CommonThreeDialog.create(context)
                .setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText(message(type))
                .setButtonTwoText(type == Type.PHONE_BIND ? "取消" : "取消登录", type == Type.PHONE_BIND ? "去绑定" : "去验证")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // Neither runnable is null-checked, so callers must pass real actions for
                        // both buttons.
                        onCancel.run();
                    }

                    @Override
                    public void onOkClick(View view) {
                        onVerify.run();
                    }
                })
                .build();
    }

    private static String message(Type type) {
        switch (type) {
            case PASSWORD:
                return "为了保障您的账号安全，首次登录需验证登录密码，是否前往验证？";
            case FACE:
                return "为了保障您的账号安全，首次登录需进行人脸认证，是否前往认证？";
            case PHONE_BIND:
                return "检测到您未绑定手机号，为了保障您的账号安全，是否前往绑定？";
            case REAL_NAME:
                return "为了保障您的账号安全，首次登录需进行实名认证，是否前往认证？";
            case PHONE:
            // PHONE shares the default branch, so any other value also gets the phone-verification
            // text, while a null type throws NullPointerException at the switch.
            default:
                return "为了保障您的账号安全，首次登录需验证手机号，是否前往验证？";
        }
    }

    public enum Type {
        REAL_NAME,
        FACE,
        PASSWORD,
        PHONE,
        PHONE_BIND
    }
}
