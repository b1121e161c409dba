/*
 * MeetingCallback for calls that makeCallByUrl starts directly. No caller waits on these calls, so
 * both outcomes are only logged under the MeetingHelper tag.
 */
package com.briravel.zgt.utils;

import com.iflytek.scmpframebase.utils.ScLogUtil;

class MeetingHelperCallback implements MeetingCallback {
    final MeetingHelper helper;

    MeetingHelperCallback(final MeetingHelper helper) {
        this.helper = helper;
        
    }

    /**
     * 会议链接入会时使用：通话页由 MeetingHelper 打开，错误提示由 MakeCallResponseHandler 显示，这里只记日志
     */
    @Override
    public void onSuccess() {
        ScLogUtil.i("MeetingHelper", "makeCallByUrl success");
    }

    @Override
    public void onFailed(String errorMessage) {
        // Error level, with the message from the blank-number check or from the SDK.
        ScLogUtil.e("MeetingHelper", "makeCallByUrl failed: " + errorMessage);
    }
}
