package com.briravel.zgt.utils;

import com.ainemo.sdk.otf.MakeCallResponse;
import com.iflytek.scmpframebase.utils.ScToastUtil;

class MakeCallResponseHandler implements MakeCallResponse {
    final MeetingHelper helper;
    MeetingCallback callback;
    MakeCallResponseHandler(final MeetingHelper helper, final MeetingCallback callback) {
        this.helper = helper;
        this.callback = callback;

    }

    private void showCallError(String code, String msg, Integer id) throws Exception {
        ScToastUtil.showCenterToast(helper.mContext, "Error Code: " + code + ", msg: " + msg);
    }

    @Override
    public native void onCallFail(String errorCode, String errorMsg);

    @Override
    public native void onCallSuccess();


}
