/*
 * Maps the account-type codes used by the login screens to their display labels, and resolves a
 * code back to its type.
 */
package com.briravel.zgt.ui.login.viewUtil;

public enum IdType {
    ID_CARD_OR_PHONE("111", "手机号/身份证号"),
    HZ("414", "普通护照"),
    TW("511", "台湾居民往来大陆通行证"),
    HK("516", "港澳居民往来内地通行证");

    private final String code;
    private final String description;

    IdType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans values() in order. For example, "414" returns HZ, while "999" or null throws
     * IllegalArgumentException, because equals(null) is false.
     */
    public static IdType fromCode(String code) {
        for (IdType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        throw new IllegalArgumentException("无效的账号类型代码: " + code);
    }
}
