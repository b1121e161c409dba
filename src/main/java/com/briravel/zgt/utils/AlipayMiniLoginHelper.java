/*
 * Handles the return from an Alipay mini-program login or check. A one-shot pending flag kept in
 * SpUtil tells the caller whether to treat the return as a login or as a registration.
 * consumeLoginPending reads the flag and removes it in the same call, so only the first read after
 * the flag is set sees true.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.SpUtil;

/**
 * 支付宝小程序登录/核验回跳的辅助方法。
 */
public class AlipayMiniLoginHelper {

    private static final String TAG = "AlipayMiniLoginHelper";

    /**
     * 记录"经支付宝小程序发起了登录、等待回跳"的标记
     */
    public static final String KEY_LOGIN_PENDING = "ALIPAY_MINI_LOGIN_PENDING";

    /**
     * 读取并清除登录等待标记：有标记时回跳按登录处理，否则按注册处理
     */
    public static boolean consumeLoginPending() {
        boolean pending = SpUtil.getInstance().decodeBoolean(KEY_LOGIN_PENDING, false);
        SpUtil.getInstance().removeKey(KEY_LOGIN_PENDING);
        return pending;
    }

    /**
     * 账号合并失败提示
     */
    public static void showAccountMergeFailureDialog(Activity activity) {
        showAccountMergeFailureDialog(activity, "ACCOUNT_MERGE_FAILURE");
    }

    /**
     * @param scene 失败场景，写入日志
     */
    public static void showAccountMergeFailureDialog(Activity activity, String scene) {
        // The failure is logged before the activity check, so it is recorded even when no dialog
        // can be shown.
        ScLogUtil.e(TAG, "account merge failed, scene=" + scene);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("账号合并失败，请稍后再试")
                .setPositiveButton("我知道了", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
