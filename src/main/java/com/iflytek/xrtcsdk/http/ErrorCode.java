/*
 * Client-side error codes in the 11000 range; HttpManager reports ERROR_UNKNOWN,
 * ERROR_REQUEST_FAILED and ERROR_INVALID_URL through ASRResultListener.onError.
 */
package com.iflytek.xrtcsdk.http;

public class ErrorCode {
    public static final int ERROR_UNKNOWN = 11000;
    public static final int ERROR_CODE_11001 = 11001;

    public static final int ERROR_CODE_11002 = 11002;

    public static final int ERROR_REQUEST_FAILED = 11003;
    public static final int ERROR_INVALID_URL = 11004;
}
