/*
 * Callback delivering two strings, token and jwt, in one call.
 */
package com.briravel.zgt.imp;

public interface ServiceCertifyCallBack {

    void onCertifyResult(String token, String jwt);
}
