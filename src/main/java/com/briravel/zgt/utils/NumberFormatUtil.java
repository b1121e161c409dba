/*
 * Formats numbers for display in Chinese units. Counts and money amounts are scaled to 万 (10,000)
 * or 亿 (100,000,000), truncated or rounded through BigDecimal, and printed with DecimalFormat.
 */
package com.briravel.zgt.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtil {

    /**
     * Value 10,000, one 万.
     */
    private static final Double MILLION = 10000d;

    /**
     * Value 1,000,000: amounts above it are shown in 万.
     */
    private static final Double MILLIONS = 1000000d;

    /**
     * Value 100,000,000, one 亿.
     */
    private static final Double BILLION = 100000000d;

    private static final String MILLION_UNIT = "万";

    private static final String BILLION_UNIT = "亿";

    /**
     * 按DecimalFormat的格式串格式化数字，如 ("#,###", 1234567) 得到 "1,234,567"
     */
    public static String format(String pattern, long value) {
        return new DecimalFormat(pattern).format(value);
    }

    /**
     * 条数显示：不足一万原样显示，一万以上以“万”、一亿以上以“亿”为单位保留一位小数
     */
    public static String getTiao(Long count) {
        if (count == null) {
            return "0";
        }
        long value = count;
        // Example: 9999 is returned as "9999".
        if (value < MILLION) {
            return String.valueOf(value);
        }
        if (value < BILLION) {
            // Example: 123456 / 10000 = 12.3456, truncated to 12.3, gives "12.3万". 100000 gives
            // "10万", because "0.#" drops a zero decimal.
            return new DecimalFormat("0.#").format(formatNumber(value / MILLION, 1, false)) + MILLION_UNIT;
        }
        // Example: 250000000 gives 2.5, so "2.5亿".
        return new DecimalFormat("0.#").format(formatNumber(value / BILLION, 1, false)) + BILLION_UNIT;
    }

    /**
     * 金额转换：一百万到一亿之间以“万”为单位，一亿以上以“亿”为单位，保留两位小数；
     * 其余原样保留两位小数。余数不到半个单位时直接舍去，否则四舍五入。
     */
    public static String amountConversion(double amount) {
        String result;
        double value;
        // The bound is strict, so exactly 1,000,000 takes the last branch and prints "1000000.00".
        if (amount > MILLIONS && amount < BILLION) {
            double remainder = amount % MILLION;
            // Example: 1,234,567 has remainder 4,567, under 5,000, so it is truncated: 123.4567
            // becomes 123.45 and prints "123.45万".
            value = formatNumber(amount / MILLION, 2, remainder >= MILLION / 2);
            // 刚好进位到一万万时显示为一亿
            if (value == MILLION) {
                result = zeroFill(value / MILLION) + BILLION_UNIT;
            } else {
                result = zeroFill(value) + MILLION_UNIT;
            }
        } else if (amount >= BILLION) {
            double remainder = amount % BILLION;
            // Example: 150,000,000 has remainder 50,000,000, which reaches half, so it rounds to
            // 1.5 and prints "1.50亿".
            value = formatNumber(amount / BILLION, 2, remainder >= BILLION / 2);
            result = zeroFill(value) + BILLION_UNIT;
        } else {
            // Amounts up to 1,000,000, including negatives, keep their size. For example, 1234.5
            // prints "1234.50".
            result = zeroFill(amount);
        }
        return result;
    }

    /**
     * 保留digit位小数；showComma为true时四舍五入，否则直接舍去
     */
    private static Double formatNumber(double amount, int digit, boolean showComma) {
        BigDecimal bigDecimal = new BigDecimal(amount);
        if (showComma) {
            return bigDecimal.setScale(digit, RoundingMode.HALF_UP).doubleValue();
        }
        return bigDecimal.setScale(digit, RoundingMode.DOWN).doubleValue();
    }

    /**
     * 补足两位小数，如 1.5 得到 "1.50"
     */
    private static String zeroFill(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    private void main(String[] args) {
    }
}
