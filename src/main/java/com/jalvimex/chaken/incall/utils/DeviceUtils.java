/*
 * Identifies the device maker or exact model by comparing Build.BRAND and Build.MODEL against
 * fixed strings, ignoring case.
 */
package com.jalvimex.chaken.incall.utils;

import android.os.Build;

public class DeviceUtils {
    public static boolean isXiaomi() {
        // Both brand strings count as Xiaomi here.
        return "Xiaomi".equalsIgnoreCase(Build.BRAND) || "Redmi".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHuawei() {
        // Because the match ignores case, a brand of "HUAWEI" also returns true here.
        return "Huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHonor() {
        return "Honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isOppoDevice() {
        return "OPPO".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isVivoDevice() {
        return "vivo".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Each model check requires the HUAWEI brand plus one of its listed model codes; any other
     * model of that brand returns false from all three methods.
     */
    public static class Huawei {
        public static boolean isMate60Pro() {
            return "HUAWEI".equalsIgnoreCase(Build.BRAND) &&
                    ("NOH-AN00".equalsIgnoreCase(Build.MODEL) || "NOH-AL00".equalsIgnoreCase(Build.MODEL));
        }

        public static boolean isMate60ProPlus() {
            return "HUAWEI".equalsIgnoreCase(Build.BRAND) &&
                    ("LON-AN00".equalsIgnoreCase(Build.MODEL) || "LON-AL00".equalsIgnoreCase(Build.MODEL) || "ALN-AL10".equalsIgnoreCase(Build.MODEL));
        }

        public static boolean isMate60RS() {
            return "HUAWEI".equalsIgnoreCase(Build.BRAND) &&
                    "LON-AN01".equalsIgnoreCase(Build.MODEL);
        }
    }
}
