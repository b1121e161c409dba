/*
 * Receives status changes through onStatus and the outcome through onResult.
 */
package com.valmeza.ifaa.biz;

import com.valmeza.ifaa.AuthStatusCode;
import com.valmeza.ifaa.bean.IFAAResult;

/**
 * IFAA认证回调
 */
public interface IFAACallback {

    void onStatus(AuthStatusCode status);

    void onResult(IFAAResult result);
}
