package com.elsavia.common.http;

import android.text.TextUtils;

/**
 * Reply of the meeting REST server: {retcode (or code), desc, biz}. retcode and code stand for
 * each other, so callers get the status whichever field the server filled.
 */
public class MeetingBaseResponse<T> extends BaseResponse<T> {

    @Override
    public String getCode() {
        return TextUtils.isEmpty(super.getCode()) ? getRetcode() : super.getCode();
    }
}
