/*
 * Follows the same pattern as the face screen: a static current instance is set on resume, cleared
 * on destroy if unchanged, and closed on the UI thread by updateStatus. Here the closing states
 * are completed, timeout and system block, so a failure leaves the screen open. The fallback flag
 * is a static value that is only stored and read through its accessors.
 */
package com.valmeza.ifaa.activity;

import android.app.Activity;

import com.valmeza.ifaa.AuthStatusCode;
import com.valmeza.ifaa.IFAABaseInfo;

/**
 * 默认指纹认证界面：结束状态时关闭
 */
public class FingerPrintAuthActivity extends Activity {

    private static FingerPrintAuthActivity current;
    private static boolean fallback;

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    public static boolean isFallback() {
        return fallback;
    }

    public static void setFallback(boolean isFallback) {
        fallback = isFallback;
    }

    public static void updateStatus(IFAABaseInfo baseInfo, AuthStatusCode status, boolean keep) {
        final FingerPrintAuthActivity activity = current;
        if (activity == null || keep) {
            return;
        }
        if (status == AuthStatusCode.RESULT_COMPLETED || status == AuthStatusCode.RESULT_TIMEOUT
                || status == AuthStatusCode.RESULT_SYSTEMBLOCK) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }
}
