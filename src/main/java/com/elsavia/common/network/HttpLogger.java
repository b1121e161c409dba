/*
 * Takes the log lines from OkHttp's logging interceptor and passes them to DebugLog under tag
 * HttpLogInfo, only while MeetingConstants.DEBUG_ENABLE is true.
 */
package com.elsavia.common.network;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.utils.DebugLog;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * http请求拦截器HttpLoggingInterceptor输出日志
 */

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        if (MeetingConstants.DEBUG_ENABLE) {
            DebugLog.d("HttpLogInfo", message);
        }
    }
}
