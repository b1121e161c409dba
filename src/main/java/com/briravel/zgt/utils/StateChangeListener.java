package com.briravel.zgt.utils;

import com.ainemo.sdk.otf.NemoSDK;

class StateChangeListener implements NemoSDK.OnStateChangeListener {
    final MeetingHelper helper;
    StateChangeListener(final MeetingHelper helper) {
        this.helper = helper;
    }
    @Override
    public native void onTokenExpired();

    @Override
    public native void onConnectStateChanged(boolean connected);

    @Override
    public native void unauthorized();
}
