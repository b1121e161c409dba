// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): there is no meeting engine or server here, so every call fails with "not available".
package com.ainemo.sdk.otf;

import java.util.List;

public class NemoSDK {
    private static final NemoSDK INSTANCE = new NemoSDK();

    private NemoSDK() {
    }

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    public void makeCall(String callNumber, String password, boolean muteVideo, boolean muteMic,
                         MakeCallResponse response) {
        if (response != null) {
            response.onCallFail(NemoSDKErrorCode.SDK_NOT_AVAILABLE.getCode(), "video meeting SDK not available");
        }
    }

    public void setEnableGPUs(List gpus) {
    }

    public interface OnStateChangeListener {
        void onTokenExpired();

        void onConnectStateChanged(boolean connected);

        void unauthorized();
    }
}
