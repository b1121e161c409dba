/*
 * Delivers either a signing result string or an error message.
 */
package com.selrotra.app.support.jdbluetooth.listener;

/***
 * 签名回调
 */

public interface SignResultListener {
    void onResult(String signResult);

    void onError(String msg);
}
