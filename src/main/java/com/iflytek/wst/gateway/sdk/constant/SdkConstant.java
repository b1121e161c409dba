package com.iflytek.wst.gateway.sdk.constant;

import java.nio.charset.Charset;

/**
 * SDK常量
 */
public class SdkConstant {

    /**
     * 签名及编码使用的字符集
     */
    public static final Charset CLOUDAPI_ENCODING = Charset.forName("UTF-8");
}
