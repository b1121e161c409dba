package com.selrotra.app.support.jdbluetooth.jd;

/**
 * 签名结果回调
 */
public interface JDListener {

    /**
     * 签名结果的数据回调
     *
     * @param resul 一个数据bean
     */
    void onHtbankCallBack(JDResult resul);

}
