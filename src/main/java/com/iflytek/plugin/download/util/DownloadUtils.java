package com.iflytek.plugin.download.util;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Formatting for the task screen.
 */
public class DownloadUtils {

    private DownloadUtils() {
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals, e.g. 1536 → "1.50KB".
     */
    public static String getNetFileSizeDescription(long size) {
        if (size >= 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fGB", size / (1024f * 1024f * 1024f));
        } else if (size >= 1024L * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024f));
        } else if (size >= 1024L) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return size + "B";
    }

    /**
     * The value rounded half-up to two decimals.
     */
    public static String keepTwoDecimal(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
