package com.briravel.zgt.Module.faceverify;

/**
 * 人脸识别类型枚举
 *
 *  code=1: 支付宝人脸核身
 *  code=2: 云从人脸
 *  code=3: 支付宝人脸认证
 */
public enum FaceRecognitionType {

    /**
     * 支付宝人脸核身
     */
    ALIPAY(1, "支付宝人脸核身"),

    /**
     * 云从人脸
     */
    LANSATEC(2, "云从人脸"),

    /**
     * 支付宝人脸认证
     */
    NEW_ALIPAY(3, "支付宝人脸认证");

    private final int code;
    private final String description;

    FaceRecognitionType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * 获取类型代码
     * @return 类型代码（1=支付宝人脸核身, 2=云从, 3=支付宝人脸认证）
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取类型描述
     * @return 类型描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 根据代码获取对应的类型
     *
     * @param code 类型代码
     * @return 对应的 FaceRecognitionType
     */
    public static FaceRecognitionType fromCode(int code) {
        // Scans all constants in order. Any code other than 1, 2 or 3 throws
        // IllegalArgumentException instead of returning null, so callers must pass a known code or
        // catch it.
        for (FaceRecognitionType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("无效的人脸识别类型代码: " + code);
    }
}
