/*
 * Receives the Nemo SDK's token refresh result and only logs it under the MeetingHelper tag:
 * success as info, and failure as an error with its code and message. Neither outcome changes any
 * state.
 */
package com.briravel.zgt.utils;

import com.ainemo.sdk.callback.RefreshTokenCallback;
import com.ainemo.sdk.model.TokenInfo;
import com.iflytek.scmpframebase.utils.ScLogUtil;

class RefreshTokenListener implements RefreshTokenCallback {
      private StateChangeListener parent;
    RefreshTokenListener(final StateChangeListener listener) {
        this.parent = listener;
    }
    @Override
    public void onRefreshTokenSuccess(TokenInfo tokenInfo) {
        ScLogUtil.i("MeetingHelper", "onRefreshTokenSuccess");
    }

    @Override
    public void onRefreshTokenFail(String errorCode, String errorMessage) {
        ScLogUtil.e("MeetingHelper", "onRefreshTokenFail: " + errorCode + ", " + errorMessage);
    }
}
