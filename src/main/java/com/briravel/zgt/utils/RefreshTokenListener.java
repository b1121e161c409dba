package com.briravel.zgt.utils;

import com.ainemo.sdk.callback.RefreshTokenCallback;
import com.ainemo.sdk.model.TokenInfo;

class RefreshTokenListener implements RefreshTokenCallback {
      private StateChangeListener parent;
    RefreshTokenListener(final StateChangeListener listener) {
        this.parent = listener;
    }
    @Override
    public native void onRefreshTokenSuccess(TokenInfo tokenInfo);

    @Override
    public native void onRefreshTokenFail(String errorCode, String errorMessage);
}
