/*
 * Formats the current time or a millisecond timestamp with SimpleDateFormat, and parses a string
 * back to milliseconds. A new formatter is built on every call, using the default time zone and
 * locale.
 */
package com.briravel.zgt.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * 当天日期 yyyyMMdd（用作目录名）
     */
    public static String getBirthDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * 当前时间按给定格式
     */
    public static String getDate(String formatStr) {
        return new SimpleDateFormat(formatStr).format(new Date());
    }

    /**
     * 字符串时间转毫秒时间戳，解析失败返回 0
     */
    public static long getStringToDate(String dateString, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern).parse(dateString);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 毫秒时间戳 → yyyy-MM-dd HH:mm
     */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 毫秒时间戳 → yyyy-MM-dd
     */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
