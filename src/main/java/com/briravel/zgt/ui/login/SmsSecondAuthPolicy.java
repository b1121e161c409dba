/*
 * Static helpers that decide what follows a first SMS login and compare the accounts and phones
 * involved. decide checks in a fixed order: a device-verified flag skips everything, then missing
 * real-name data forces REAL_NAME, and only a device type accepted by supportsDeviceSecondFactor
 * leads to FACE. markerKey derives a prefixed, hashed per-account key for recording that
 * verification passed.
 */
package com.briravel.zgt.ui.login;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 首次短信登录后二次验证分支判定。
 */
public final class SmsSecondAuthPolicy {

    private static final String MARKER_PREFIX = "SMS_SECOND_AUTH_VERIFIED_";

    private SmsSecondAuthPolicy() {
    }

    public enum NextStep {
        DIRECT_LOGIN,
        REAL_NAME,
        FACE,
        PASSWORD
    }

    /**
     * Example: not verified, realName "A" and srzjhm blank gives REAL_NAME. Both filled with
     * deviceType "sf" gives FACE, because the match ignores case. Both filled with deviceType null
     * gives DIRECT_LOGIN.
     */
    public static NextStep decide(boolean alreadyVerifiedOnDevice,
                                  String realName,
                                  String srzjhm,
                                  String deviceType) {
        if (alreadyVerifiedOnDevice) {
            return NextStep.DIRECT_LOGIN;
        }
        if (isBlank(realName) || isBlank(srzjhm)) {
            return NextStep.REAL_NAME;
        }
        if (!supportsDeviceSecondFactor(deviceType)) {
            return NextStep.DIRECT_LOGIN;
        }
        return NextStep.FACE;
    }

    public static boolean requiresHighLevelUpgradeAfterRealName(String userStateEquipment) {
        return "111".equals(userStateEquipment);
    }

    public static boolean requiresHighLevelUpgrade(String deviceType, String authType) {
        // authType is trimmed and a null counts as empty, so " 3 " needs no upgrade while null
        // does, once the device type matches.
        return supportsDeviceSecondFactor(deviceType)
                && !"3".equals(authType == null ? "" : authType.trim());
    }

    public static boolean supportsDeviceSecondFactor(String deviceType) {
        return "SF".equalsIgnoreCase(deviceType);
    }

    public static String resolveBoundPhone(String loginType, String loginPhone, String updatedPhone) {
        // Only loginType "2" selects updatedPhone. The result is never null: a null phone becomes
        // empty text.
        String phone = "2".equals(loginType) ? updatedPhone : loginPhone;
        return phone == null ? "" : phone.trim();
    }

    public static boolean isPhoneMissing(String phone) {
        return isBlank(phone) || "未绑定手机号".equals(phone.trim());
    }

    public static boolean isSameAccount(String firstAuthAccount, String secondAuthAccount) {
        return !isBlank(firstAuthAccount)
                && !isBlank(secondAuthAccount)
                && firstAuthAccount.trim().equals(secondAuthAccount.trim());
    }

    public static boolean isSameUpdatedPhone(String expectedUpdatedPhone, String actualUpdatedPhone) {
        return !isPhoneMissing(expectedUpdatedPhone)
                && !isPhoneMissing(actualUpdatedPhone)
                && expectedUpdatedPhone.trim().equals(actualUpdatedPhone.trim());
    }

    /**
     * Returns empty for a blank account or if hashing throws. Otherwise it returns the prefix plus
     * 64 lowercase hex characters of the SHA-256 of the trimmed account, so surrounding spaces
     * give the same key.
     */
    public static String markerKey(String account) {
        if (isBlank(account)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(account.trim().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(MARKER_PREFIX.length() + digest.length * 2);
            hex.append(MARKER_PREFIX);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
