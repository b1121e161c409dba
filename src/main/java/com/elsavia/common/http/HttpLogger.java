/*
 * Passes each line that OkHttp's logging interceptor produces to DebugLog at info level, under the
 * HttpUtil tag.
 */
package com.elsavia.common.http;

import com.elsavia.common.utils.DebugLog;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    private static final String TAG = "HttpUtil";

    @Override
    public void log(String message) {
        DebugLog.i(TAG, message);
    }

}
