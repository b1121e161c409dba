/*
 * Formats epoch-millisecond times as text with a fixed pattern, by default in the Asia/Shanghai
 * zone. Also defines millisecond constants for common spans.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间/日期类型转换工具类
 */
public class TimeUtil {

    public static final long minute = 60 * 1000L;
    public static final long hour = 60 * minute;
    public static final long day = 24 * hour;
    /**
     * A fixed 31-day span: 31 × 86,400,000 = 2,678,400,000 ms, whatever the calendar month.
     */
    public static final long month = 31 * day;

    public final static String TIME_ZONE_SHANGHAI = "Asia/Shanghai";

    /**
     * 时间格式
     */
    public enum TimePattern {

        /**
         * Example: time 0 in Asia/Shanghai (UTC+8) formats as 19700101080000.
         */
        YEAR_TO_SS("yyyyMMddHHmmss");

        public String value;

        TimePattern(String value) {
            this.value = value;
        }

        public SimpleDateFormat getSimpleDateFormat() {
            // A new formatter each call means none is shared between threads, since
            // SimpleDateFormat keeps mutable state.
            return new SimpleDateFormat(value, Locale.CHINA);
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * long 转 字符串
     *
     * @param fmt  时间格式
     * @param time 时间
     * @return 时间字符串
     */

    public static String longToStr(TimePattern fmt, long time) {
        return longToStr(fmt, time, TIME_ZONE_SHANGHAI);
    }


    /**
     * long 转 字符串
     *
     * @param fmt          时间格式
     * @param time         时间
     * @param currTimeZone 时区
     * @return 时间字符串
     */
    public static String longToStr(TimePattern fmt, long time, String currTimeZone) {
        SimpleDateFormat format = fmt.getSimpleDateFormat();
        // An unknown zone ID makes TimeZone.getTimeZone fall back to GMT rather than fail.
        format.setTimeZone(TimeZone.getTimeZone(currTimeZone));
        return format.format(new Date(time));
    }

}
