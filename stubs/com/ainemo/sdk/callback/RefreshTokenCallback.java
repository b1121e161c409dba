// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): token refresh callback.
package com.ainemo.sdk.callback;

import com.ainemo.sdk.model.TokenInfo;

public interface RefreshTokenCallback {
    void onRefreshTokenSuccess(TokenInfo tokenInfo);

    void onRefreshTokenFail(String errorCode, String errorMessage);
}
