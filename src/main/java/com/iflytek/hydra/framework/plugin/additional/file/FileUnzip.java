/*
 * Holds an activity and a callback for an unzip operation. The constructor refuses a null
 * activity, while the callback may be null.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import android.app.Activity;

public class FileUnzip {
    private Activity activity;
    private UnzipCallback callback;

    public FileUnzip(Activity activity, UnzipCallback callback) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        this.activity = activity;
        this.callback = callback;
    }

    public interface UnzipCallback {
        //密码错误
        void onIncorrectPassword();
        //解压被取消
        void onUserCancel();
    }

    /**
     * Unchecked exception whose only payload is the integer errorCode.
     */
    public static class UnzipException extends RuntimeException {
        public int errorCode;

        public UnzipException(int error) {
            errorCode = error;
        }
    }
}
