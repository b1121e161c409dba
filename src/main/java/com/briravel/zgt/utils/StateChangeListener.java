/*
 * Listens to Nemo SDK state changes and logs each one under the MeetingHelper tag. Token expiry
 * and connection changes are logged as info, loss of authorization as an error, and nothing else
 * is done.
 */
package com.briravel.zgt.utils;

import com.ainemo.sdk.otf.NemoSDK;
import com.iflytek.scmpframebase.utils.ScLogUtil;

class StateChangeListener implements NemoSDK.OnStateChangeListener {
    final MeetingHelper helper;
    StateChangeListener(final MeetingHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onTokenExpired() {
        ScLogUtil.i("MeetingHelper", "onTokenExpired");
    }

    @Override
    public void onConnectStateChanged(boolean connected) {
        ScLogUtil.i("MeetingHelper", "onConnectStateChanged: " + connected);
    }

    @Override
    public void unauthorized() {
        ScLogUtil.e("MeetingHelper", "unauthorized");
    }
}
