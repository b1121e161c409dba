package com.briravel.zgt.utils;

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;

class LoginCallback implements ConnectNemoCallback {

    MeetingHelper helper;
    MeetingCallback callback;
    LoginCallback(final MeetingHelper helper, final MeetingCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public native void onSuccess(LoginResponseData loginResponseData, boolean isDetectingNetworkTopology);

    @Override
    public native void onFailed(String errorMessage);

    @Override
    public native void onNetworkTopologyDetectionFinished(LoginResponseData loginResponseData);
}
