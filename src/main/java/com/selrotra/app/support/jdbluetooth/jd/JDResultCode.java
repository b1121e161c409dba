package com.selrotra.app.support.jdbluetooth.jd;

/**
 * 签名返回的结果码
 */
public enum JDResultCode {
    /**
     * 签名成功
     */
    SCUESS,

    /**
     * 没有满足条件的证书
     */
    NO_CERTS,

    /**
     * 蓝牙/sdk初始化出错
     */
    INIT_ERROR,

    /**
     * BLE蓝牙连接出错
     */
    CONNECT_ERROR,

    /**
     * ukey证书读取出错
     */
    READCERTS_ERROR,

    /**
     * ukey密码不正确
     */
    PIN_ERROR,
    
    /**
     * 证书签名失败
     */
    SIGN_ERROR;


}
