/*
 * Collects the shared-preference key names and fixed limits for fingerprint and gesture-password
 * authentication, so every reader and writer of that stored state uses the same strings and
 * numbers; SP_KEY holds the key strings and CONST holds counts, lengths and durations in
 * milliseconds.
 */
package com.iflytek.oshall.biometric.wst.data;

/**
 * 无感身份认证的 sp key，常量信息
 */
public class BiometricCode {
    /**
     * Each value is a storage key, so changing a string orphans data already saved under the old
     * one; GESTURE_VERIFY and GESTURE_VERTIFY hold different strings and so address separate
     * entries.
     */
    public interface SP_KEY{
        /** 指纹开关 */
        String FINGER_SWITCH = "finger_switch";

        /** 手势密码开关 */
        String GESTURE_SWITCH = "gesture_switch";

        /** 忘记密码 */
        String GESTURE_FORGET_PASSWORD = "gesture_forget_password";

        /** 是否使用手势密码安全验证 */
        String GESTURE_VERIFY = "gesture_verify";

        /** 认证状态 */
        String FINGER_HOME_CERTIFY_RESULT = "finger_home_certify_result";

        /** 高安全性是否认证 */
        String HIGH_SAFETY_CERTIFY = "high_safety_ceritfy";

        /** 手势密码 */
        String GESTURE_PASSWORD = "gesture_password";

        /** 手势密码错误次数 */
        String GESTURE_ERROR_NUM = "gesture_error_num";

        /** 手势密码错误最大次数时间 */
        String GESTURE_ERROR_TIME = "gesture_error_time";

        /** 手势密码验证 */
        String GESTURE_VERTIFY = "gesture_vertify";

        /** 指纹错误次数 */
        String FINGER_ERROR_NUM = "finger_error_num";

        /** 指纹最大错误解锁时长 */
        String FINGER_ERROR_TIME = "finger_error_time";

        String FINGER_BACK_TIME = "finger_back_time";
    }

    /**
     * Durations are milliseconds held in int: 24*60*60*1000 is 86,400,000, well under the int
     * limit, and 30*60*1000 is 1,800,000.
     */
    public interface CONST{
        /**
         * 手势密码最大错误次数
         */
        int GESTURES_MAX_ERROR_LENGTH = 5;

        /**
         * 手势密码最小长度
         */
        int GESTURES_MIN_LENGTH = 4;

        /**
         * 手势密码错误最大时长
         */
        int GESTURES_MAX_ERROR_TIME = 30 * 60 * 1000;

        /**
         * 手势密码错误最大解锁时长
         */
        int GESTURES_MAXIMUM_ERROR_TIME = 24 * 60 * 60 * 1000;

        /** 指纹最大错误时长 */
        int FINGER_MAX_ERROR_TIME = 30 * 1000;

        /**
         * 高安全性应用认证有效期
         */
        int CERTIFY_BACKGROUND_HIGH_TIME = 3 * 60 * 1000;

        /**
         * 其他认证有效期
         */
        int CERTIFY_BACKGROUND_TIME = 10 * 60 * 1000;
    }
}
