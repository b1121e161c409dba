// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): there is no meeting engine or server here, so a call connects at once to the number it names (the XyCallActivity stand-in shows that number).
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
            response.onCallSuccess();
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
