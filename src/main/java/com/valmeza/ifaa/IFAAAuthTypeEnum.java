/*
 * Authentication types with the integer codes that IFAABaseInfo passes to
 * AuthenticatorManager.create.
 */
package com.valmeza.ifaa;

/**
 * IFAA认证类型：1指纹，2人脸
 */
public enum IFAAAuthTypeEnum {
    AUTHTYPE_FINGERPRINT(1),
    AUTHTYPE_FACE(2);

    private final int value;

    IFAAAuthTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
