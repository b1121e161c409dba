/*
 * Keeps the resumed face-authentication screen in a static field so that status updates from
 * outside can close it. onResume records the instance, and onDestroy clears the field only while
 * it still holds that instance, so a newer screen that resumed before the old one was destroyed
 * stays reachable. updateStatus finishes the screen on the UI thread for completed, failed or
 * system-blocked states, unless keep is set.
 */
package com.valmeza.ifaa.activity;

import android.app.Activity;

import com.valmeza.ifaa.AuthStatusCode;
import com.valmeza.ifaa.IFAABaseInfo;
import com.valmeza.ifaa.auth.IfaaAuthHandler;
import com.valmeza.ifaa.biz.IFAACallback;

/**
 * 默认人脸认证界面：结束状态时关闭
 */
public class FaceAuthActivity extends Activity {

    private static FaceAuthActivity current;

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

    public static void updateStatus(boolean keep, String message, IfaaAuthHandler handler, IFAABaseInfo baseInfo,
                                    AuthStatusCode status, IFAACallback callback) {
        // The field is read once into a local, so the null check and the later finish act on the
        // same instance even if the field changes in between.
        final FaceAuthActivity activity = current;
        if (activity == null || keep) {
            return;
        }
        if (status == AuthStatusCode.RESULT_COMPLETED || status == AuthStatusCode.RESULT_FAIL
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
