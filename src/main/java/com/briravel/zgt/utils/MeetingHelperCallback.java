package com.briravel.zgt.utils;

class MeetingHelperCallback implements MeetingCallback {
    final MeetingHelper helper;

    MeetingHelperCallback(final MeetingHelper helper) {
        this.helper = helper;
        
    }

    @Override
    public native void onSuccess();

    @Override
    public native void onFailed(String errorMessage);
}
