package com.briravel.zgt.utils;

public class NumberFormatUtil {

    private static final Double MILLION = 10000d;

    private static final Double MILLIONS = 1000000d;

    private static final Double BILLION = 100000000d;

    private static final String MILLION_UNIT = "万";

    private static final String BILLION_UNIT = "亿";

    public static native String format(String pattern, long value);

    public static native String getTiao(Long gupiao);

    public static native String amountConversion(double amount);

    private static native Double formatNumber(double amount, int digit, boolean showComma);

    private static native String zeroFill(double amount);

    private native void main(String[] args);
}
