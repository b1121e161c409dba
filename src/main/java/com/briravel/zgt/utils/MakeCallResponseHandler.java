/*
 * Turns the Nemo SDK's makeCall result into MeetingHelper actions. A failure shows a centred toast
 * with the code and message, then passes the message to the caller. A success is handed to
 * MeetingHelper on the main looper, which opens the call page and reports success.
 */
package com.briravel.zgt.utils;

import android.os.Handler;
import android.os.Looper;

import com.ainemo.sdk.otf.MakeCallResponse;
import com.iflytek.scmpframebase.utils.ScToastUtil;

class MakeCallResponseHandler implements MakeCallResponse {
    final MeetingHelper helper;
    MeetingCallback callback;
    MakeCallResponseHandler(final MeetingHelper helper, final MeetingCallback callback) {
        this.helper = helper;
        this.callback = callback;

    }

    private void showCallError(String code, String msg, Integer id) throws Exception {
        ScToastUtil.showCenterToast(helper.mContext, "Error Code: " + code + ", msg: " + msg);
    }

    @Override
    public void onCallFail(String errorCode, String errorMsg) {
        // The toast and the caller's onFailed both run inside this post, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                showCallError(errorCode, errorMsg, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if showing the toast threw, so the caller always hears about the failure.
            callback.onFailed(errorMsg);
        });
    }

    /**
     * SDK 回调不在主线程，交给 MeetingHelper 在主线程打开通话页
     */
    @Override
    public void onCallSuccess() {
        // The Handler's callback is the helper, so MeetingHelper.handleMessage gets
        // MSG_CALL_SUCCESS with this call's callback as msg.obj.
        new Handler(Looper.getMainLooper(), helper)
                .obtainMessage(MeetingHelper.MSG_CALL_SUCCESS, callback).sendToTarget();
    }


}
