/*
 * Maps ad-channel settings to enum values, either from the remote config's display strings or from
 * stored enum names. Any blank or unknown value falls back to NONE.
 */
package com.briravel.zgt.Module.ad;

import android.text.TextUtils;

public enum AppAdChannel {
    NONE,
    SELF,
    WJA,
    BEIZI,
    LY;

    /**
     * NONE and SELF are not alliance channels.
     */
    public boolean isAlliance() {
        return this == WJA || this == BEIZI || this == LY;
    }

    /**
     * Input is trimmed before matching. No string in this mapping yields WJA.
     */
    public static AppAdChannel fromConfigValue(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return NONE;
        }
        String value = rawValue.trim();
        if (TextUtils.isEmpty(value) || "无".equals(value)) {
            return NONE;
        }
        if ("自研".equals(value)) {
            return SELF;
        }
        // 万佳安配置值映射为 NONE，而非 WJA
        if ("万佳安".equals(value)) {
            return NONE;
        }
        if ("倍孜".equals(value)) {
            return BEIZI;
        }
        if ("领页".equals(value)) {
            return LY;
        }
        return NONE;
    }

    /**
     * valueOf is case-sensitive, so "beizi" throws and maps to NONE, while " LY " maps to LY after
     * the trim.
     */
    public static AppAdChannel fromName(String rawValue) {
        if (TextUtils.isEmpty(rawValue)) {
            return NONE;
        }
        try {
            return AppAdChannel.valueOf(rawValue.trim());
        } catch (Exception e) {
            return NONE;
        }
    }
}
