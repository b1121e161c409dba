/*
 * Holds shared constants: the three kinds of authentication flow.
 */
package com.valmeza.ifaa.constants;

/**
 * IFAA常量
 */
public class Common {

    /**
     * 认证流程类型
     */
    public enum IFAAProcess {
        IFAA_SIMPLE,
        IFAA_SMS,
        IFAA_MNO_SDK
    }
}
