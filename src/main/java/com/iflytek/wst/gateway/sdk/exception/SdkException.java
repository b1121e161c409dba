/*
 * Unchecked exception for SDK failures, so callers are not forced to catch it. The three
 * constructors mirror those of RuntimeException.
 */
package com.iflytek.wst.gateway.sdk.exception;

/**
 * SDK异常
 */
public class SdkException extends RuntimeException {

    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }
}
