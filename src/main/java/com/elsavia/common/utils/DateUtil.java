/*
 * Static helpers that format epoch-millisecond timestamps as date strings in many fixed patterns,
 * turn millisecond or second durations into clock-style or Chinese-unit text, parse date strings
 * back to milliseconds, and round floats to two decimals. Each method builds its own
 * SimpleDateFormat, Calendar or Formatter per call, so no formatter is shared between calls. Most
 * of them use the default locale and time zone. Many one-line wrappers pass a pattern to
 * getDateFomat(Long, String), which catches any exception and returns "". Apart from the two
 * constants, the only state touched outside a call is the DebugLog output in getDateForMonth.
 */
package com.elsavia.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 日期相关的工具
 *
 */

public class DateUtil {
    /**
     * 48 hours in milliseconds, 172,800,000, which still fits in an int. moreThanFortyeight
     * compares against it.
     */
    private final static int FORTY_EIGHT = 48 * 60 * 60 * 1000;
    /**
     * 一天的毫秒数
     */
    public static final long ONE_DAY_MS = 24 * 60 * 60 * 1000;

    /**
     * 获取转换时间标题显示
     *
     * @param time
     * @return
     */
    public static String getDateTitle(long time) {
        Date date = new Date(time); // long类型转成Date类型
        // Chinese year/month/day markers with no separator before the 24-hour time, for example
        // "2020年03月05日14:07".
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 获取转换时间标题显示
     *
     * @param time
     * @return
     */
    public static String getDate(long time) {
        Date date = new Date(time); // long类型转成Date类型
        // The pattern starts with a literal space, so every result starts with one, and there is a
        // space between the date and the time.
        SimpleDateFormat format = new SimpleDateFormat(" yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 获取转换时间数据2
     */
    public static String getData2(long time) {
        Date date = new Date(time); // long类型转成Date类型
        // The trailing 前 is literal text appended after the minutes.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm前", Locale.getDefault());
        return format.format(date);
    }
    /**
     * 获取所在月份第一天零点的时间戳
     */
    public static long getDateForMonth(long time) {
        // Uses the default time zone, so "first day at midnight" is local midnight. Day of month
        // becomes 1 and every time field is cleared. For example, 14:07:33.250 on the 18th of a
        // month becomes 00:00:00.000 on the 1st of that month.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(time));
        c.set(Calendar.DATE, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Logs the computed instant through DebugLog on every call. DebugLog prints nothing once
        // it is set non-debuggable.
        DebugLog.e("日期", ""+getDate(c.getTimeInMillis()));
        return c.getTimeInMillis();
    }

    /**
     * 获取文件名前缀
     *
     * @param time
     * @return
     */
    public static String getFilePrefix(long time) {
        // The trailing underscore is part of the pattern, so callers can append a name directly,
        // for example "20200305_140733_".
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * l1数据时间格式化
     */
    public static String getL1TimeFormat(long time) {
        // Date and hour-minute joined by an underscore, with no seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * l1数据时间格式化
     */
    public static String getL1TimeFormat2(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * l1数据时间格式化
     */
    public static String getL1TimeFormat5(long time) {
        // Month and day, then a dash and the 24-hour time.
        SimpleDateFormat format = new SimpleDateFormat("MMdd-HHmm", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * l1数据时间格式化
     */
    public static String getL1TimeFormat3(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 获取notification when时间格式化
     * @param time
     * @return
     */
    public static String getNotificationWhen(long time) {

        // Only the local hour and minute are kept, so timestamps on different days can give the
        // same text.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 时间戳格式化 //TODO 需要检查
     *
     * @param time 单位毫秒
     * @return "HH:mm:ss"
     */
    public static String formatDuration2(long time, int format, int step) {
        // Boxed Integer constants; DAY is 86,400,000 ms. Products such as dayPart * DAY unbox and
        // widen to long.
        final Integer BASE = 1000;
        final Integer MINUTE = 60 * BASE;
        final Integer HOUR = 60 * MINUTE;
        final Integer DAY = 24 * HOUR;

        // Splits time into whole days, hours, minutes and seconds. Each part is the remainder left
        // after the larger units are removed, and any leftover milliseconds are truncated.
        Long dayPart = time / DAY;
        Long hourPart = (time - (dayPart * DAY)) / HOUR;
        Long minutePart = (time - (dayPart * DAY) - (hourPart * HOUR)) / MINUTE;
        Long secondPart = (time - (dayPart * DAY) - (hourPart * HOUR) - (minutePart * MINUTE)) / BASE;
        Long millionPart = time - dayPart * DAY - hourPart * HOUR - minutePart * MINUTE - secondPart * BASE;

        StringBuffer sb = new StringBuffer();

        // format 2 folds whole days into the hour count. For example, 1 day 1 h becomes 25 hours
        // and no 天 prefix is shown.
        if (format == 2) { // 显示到小时
            hourPart = dayPart * 24 + hourPart;
            dayPart = 0L;
        }

        // format 3 folds days and hours into minutes and zeroes both. For 90,061,000 ms this gives
        // 1*1440 + 1*60 + 1 = 1501 minutes.
        if (format == 3) {// 显示到分
            minutePart = dayPart * 24 * 60 + hourPart * 60 + minutePart;
            hourPart = 0L;
            dayPart = 0L;
        }

        if (dayPart > 0) {
            sb.append(dayPart + "天");
        }

        // For a non-negative time every part is >= 0, so step alone decides which fields appear.
        // With format 1 and step 3, 90,061,000 ms gives "1天01:01:01". With format 3 it gives
        // "00:1501:01", because the zeroed hour is still printed.
        if (hourPart >= 0) {
            if (step >= 1) {
                sb.append(hourPart < 10 ? "0" + hourPart + ":" : hourPart + ":");
            }
        }

        if (minutePart >= 0) {
            if (step >= 2) {
                sb.append(minutePart < 10 ? "0" + minutePart + ":" : minutePart + ":");
            }
        }

        if (secondPart >= 0) {
            if (step >= 3) {
                sb.append(secondPart < 10 ? "0" + secondPart + "" : secondPart + "");
            }
        }

        return sb.toString();
    }

    /**
     * 时间戳格式化 //TODO 需要检查
     *
     * @param time 单位毫秒
     * @return "x天x小时x分钟x秒"
     */
    public static String formatDuration(long time, int format, int step) {
        // Splits the time into parts with the same truncating arithmetic as formatDuration2.
        final Integer BASE = 1000;
        final Integer MINUTE = 60 * BASE;
        final Integer HOUR = 60 * MINUTE;
        final Integer DAY = 24 * HOUR;

        Long dayPart = time / DAY;
        Long hourPart = (time - (dayPart * DAY)) / HOUR;
        Long minutePart = (time - (dayPart * DAY) - (hourPart * HOUR)) / MINUTE;
        Long secondPart = (time - (dayPart * DAY) - (hourPart * HOUR) - (minutePart * MINUTE)) / BASE;
        Long millionPart = time - dayPart * DAY - hourPart * HOUR - minutePart * MINUTE - secondPart * BASE;

        StringBuffer sb = new StringBuffer();

        if (format == 2) { // 显示到小时
            hourPart = dayPart * 24 + hourPart;
            dayPart = 0L;
        }

        if (format == 3) {// 显示到分
            minutePart = dayPart * 24 * 60 + hourPart * 60 + minutePart;
            hourPart = 0L;
            dayPart = 0L;
        }

        // Unlike formatDuration2, every part needs to be > 0, so zero fields are left out. For
        // example, 3,661,000 ms with step 3 gives "1小时1分钟1秒", and anything under one second gives
        // "".
        if (dayPart > 0) {
            sb.append(dayPart + "天");
        }

        if (hourPart > 0) {
            if (step >= 1) {
                sb.append(hourPart + "小时");
            }
        }

        if (minutePart > 0) {
            if (step >= 2) {
                sb.append(minutePart + "分钟");
            }
        }

        if (secondPart > 0) {
            if (step >= 3) {
                sb.append(secondPart + "秒");
            }
        }

        return sb.toString();
    }


    /**
     * 格式化毫秒时长
     */
    public static String formatDuration(int time) {
        // Integer division drops the milliseconds, so 1,999 ms counts as 1 second.
        int totalSec = time / 1000;

        int second = 0;
        int minute = 0;
        int hour = 0;

        // Minutes and hours are only split off once the smaller unit goes past 59. Below 60
        // seconds everything is in second.
        if (totalSec > 59) {
            minute = totalSec / 60;
            second = totalSec % 60;

            if (minute > 59) {
                hour = minute / 60;
                minute = minute % 60;
            }
        } else {
            second = totalSec;
        }

        String durationText;

        // Picks the text by which units are non-zero. For example, 3,605,000 ms gives hour 1,
        // minute 0, second 5, and so "1小时5秒". Note that the full form uses 分 while the forms
        // without seconds use 分钟.
        if (hour != 0) {
            if (minute == 0 && second == 0) {
                durationText = String.format("%d小时", hour);
            } else if (minute == 0) { //秒不为零
                durationText = String.format("%d小时%d秒", hour, second);
            } else if (second == 0) { // 分钟不为零
                durationText = String.format("%d小时%d分钟", hour, minute);
            } else { // 分钟秒均不为零
                durationText = String.format("%d小时%d分%d秒", hour, minute, second);
            }
        } else {
            if (minute != 0) {
                if (second != 0) {
                    durationText = String.format("%d分%d秒", minute, second);
                } else {
                    durationText = String.format("%d分钟", minute);
                }
            } else {
                durationText = String.format("%d秒", second);
            }
        }
        return durationText;
    }
    public static String formatTitleDuration(int time) {
        int second = 0;
        int minute = 0;
        int hour = 0;

        // The hour is not reduced modulo 24, so durations past a day show hours above 23. For
        // example, 3,725,000 ms gives "01:02:05".
        second = (time / 1000) % 60;
        minute = ((time / 1000) / 60) % 60;
        hour = ((time / 1000) / 60 / 60);

        return String.format(Locale.getDefault(),"%02d:%02d:%02d", hour, minute, second);
    }
    /**
     * 获取当前时间
     *
     * @return
     */
    public static long getLongTime() {
        // The current wall-clock time in epoch milliseconds.
        return Long.valueOf(new Date().getTime());
    }

    //TODO 以下需要检查

    private static String getDateParton(Date date) {
        // Uses the deprecated Date.getHours in the default time zone. The five ranges cover hours
        // 0 to 23 with no gaps: 0–5 凌晨, 6–11 上午, 12 中午, 13–17 下午, 18–23 晚上.
        int mHour = date.getHours();
        String partOfDay = "";
        if (mHour >= 0 && mHour < 6) {
            partOfDay = "凌晨";
        } else if (mHour >= 6 && mHour < 12) {
            partOfDay = "上午";
        } else if (mHour >= 12 && mHour < 13) {
            partOfDay = "中午";
        } else if (mHour >= 13 && mHour < 18) {
            partOfDay = "下午";
        } else if (mHour >= 18 && mHour < 24) {
            partOfDay = "晚上";
        }
        return partOfDay;
    }

    /**
     * 时间单位换算
     *
     * @param seconds 传人的时间 秒
     * @return 转换后的时间 x时x分x秒，值为零的部分省略
     */
    public static String second2HourMinSec(long seconds) {
        // The sign is dropped, so -3605 and 3605 give the same text.
        long s = Math.abs(seconds);
        StringBuilder sb = new StringBuilder();
        long temp;
        String sh = "", sm = "", ss = "";

        // hours
        if ((temp = s / 3600) < 10) {
            sb.append('0');
        }
        // sb holds only the optional leading zero. It is cleared after each unit so the next unit
        // starts empty. Hours of 100 or more are printed in full.
        sh = sb + "" + temp;
        sb.setLength(0);
        s = s % 3600;

        // minutes
        if ((temp = s / 60) < 10) {
            sb.append('0');
        }
        sm = sb + "" + temp;
        sb.setLength(0);
        s = s % 60;

        // seconds
        if ((temp = s) < 10) {
            sb.append('0');
        }
        ss = sb + "" + temp;

        String builder = "";
        // A unit is left out when its padded text is "00". For example, 3605 s gives "01", "00",
        // "05", and so "01时05秒"; 0 s gives "".
        if ("00".equalsIgnoreCase(sh)) {
            if ("00".equalsIgnoreCase(sm)) {
                if (!"00".equalsIgnoreCase(ss)) builder = ss + "秒";
            } else {
                if ("00".equalsIgnoreCase(ss)) {
                    builder = sm + "分";
                } else {
                    builder = sm + "分" + ss + "秒";
                }
            }

        } else {
            if ("00".equalsIgnoreCase(sm)) {
                if ("00".equalsIgnoreCase(ss)) {
                    builder = sh + "时";
                } else {
                    builder = sh + "时" + ss + "秒";
                }
            } else {
                if ("00".equalsIgnoreCase(ss)) {
                    builder = sh + "时" + sm + "分";
                } else {
                    builder = sh + "时" + sm + "分" + ss + "秒";
                }
            }
        }
        return builder;
    }

    public static String ms2HourMinSec(long seconds) {
        long temp = seconds;
        boolean isNegative = false;
        if (temp < 0) {
            isNegative = true;
        }
        // The parameter is in milliseconds despite its name. Hours are not capped at 24, and
        // leftover milliseconds are truncated.
        long s = Math.abs(temp);
        String builder = "";
        long sh = s / 3600000;
        long sm = s % 3600000 / 60000;
        long ss = s % 60000 / 1000;
        String shStr = sh < 10 ? "0" + sh : "" + sh;
        String smStr = sm < 10 ? "0" + sm : "" + sm;
        String ssStr = ss < 10 ? "0" + ss : "" + ss;
        // When every unit rounds down to zero, the minus sign is not added. So -500 gives
        // "00:00:00" while -3,723,000 gives "-01:02:03".
        if ("00".equalsIgnoreCase(shStr) && "00".equalsIgnoreCase(smStr) && "00".equalsIgnoreCase(ssStr)) {

            builder = "00:00:00";
        } else {
            builder = shStr + ":" + smStr + ":" + ssStr;
            if (isNegative)
                builder = "-" + builder;
        }
        return builder;
    }

    public static String ms2HourMinSecWithSpace(long seconds) {
        long temp = seconds;
        boolean isNegative = false;
        if (temp < 0) {
            isNegative = true;
        }
        long s = Math.abs(temp);
        String builder = "";
        long sh = s / 3600000;
        long sm = s % 3600000 / 60000;
        long ss = s % 60000 / 1000;
        String shStr = sh < 10 ? "0" + sh : "" + sh;
        String smStr = sm < 10 ? "0" + sm : "" + sm;
        String ssStr = ss < 10 ? "0" + ss : "" + ss;
        if ("00".equalsIgnoreCase(shStr) && "00".equalsIgnoreCase(smStr) && "00".equalsIgnoreCase(ssStr)) {

            // Same as ms2HourMinSec, but with a space on each side of the colons.
            builder = "00 : 00 : 00";
        } else {
            builder = shStr + " : " + smStr + " : " + ssStr;
            if (isNegative)
                builder = "-" + builder;
        }
        return builder;
    }

    public static String ms2HourMinSecNoMinus(long seconds) {
        long temp = seconds;
        boolean isNegative = false;
        if (temp < 0) {
            isNegative = true;
        }
        long s = Math.abs(temp);
        String builder = "";
        long sh = s / 3600000;
        long sm = s % 3600000 / 60000;
        long ss = s % 60000 / 1000;
        String shStr = sh < 10 ? "0" + sh : "" + sh;
        String smStr = sm < 10 ? "0" + sm : "" + sm;
        String ssStr = ss < 10 ? "0" + ss : "" + ss;
        if ("00".equalsIgnoreCase(shStr) && "00".equalsIgnoreCase(smStr) && "00".equalsIgnoreCase(ssStr)) {

            builder = "00:00:00";
        } else {
            builder = shStr + ":" + smStr + ":" + ssStr;
            // Any negative input that reaches a non-zero unit is reported as zero. A negative
            // duration therefore always shows as "00:00:00".
            if (isNegative) {
                builder = "00:00:00";
            }
        }
        return builder;
    }

    public static String ms2HourMinSecExactly(long seconds) {
        long s = seconds;
        boolean isNegative = false;
        if (s < 0) {
            isNegative = true;
        }
        s = Math.abs(s);
        String builder = "";
        long sh = s / 3600000;
        long sm = s % 3600000 / 60000;
        long ss = s % 60000 / 1000;
        String shStr = sh < 10 ? "0" + sh : "" + sh;
        String smStr = sm < 10 ? "0" + sm : "" + sm;
        String ssStr = ss < 10 ? "0" + ss : "" + ss;
        // Unlike ms2HourMinSec, the sign is kept even when every unit is zero, so -500 gives
        // "-00:00:00".
        builder = shStr + ":" + smStr + ":" + ssStr;
        if (isNegative) {
            builder = "-" + builder;
        }
        return builder;
    }

    public static String ms2HourMinSecExactly(String s) {
        // An empty string maps to zero. Other text goes to Long.parseLong, which throws
        // NumberFormatException if the text is not numeric.
        if (StringUtil.isEmpty(s)) return "00:00:00";
        return ms2HourMinSecExactly(Long.parseLong(s));
    }

    /**
     * 将已知的String日期转化为long类型的时间
     *
     * @param data 留底内容 yyyy-MM-dd HH:mm:ss
     * @return long
     */
    public static long getDateLine(String data, SimpleDateFormat sdf) {
        long sysLongSeconds = -1;
        // -1 is returned both for missing input and, just below, when parsing fails. The
        // ParseException is only printed.
        if (null == data || StringUtil.isEmpty(data) || null == sdf) return sysLongSeconds;//未传入数据
        Date date = null;
        try {
            date = sdf.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null != date) {
            sysLongSeconds = date.getTime();
        }
        return sysLongSeconds;
    }

    /**
     * 将已知的String日期转化为long类型的时间
     *
     * @param data 留底内容
     * @return long
     */
    public static long getDateLine(String data) {
        // Uses a new pattern in the default locale and time zone on each call, so the same text
        // can give different milliseconds on differently configured devices.
        return DateUtil.getDateLine(data, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    public static String getDatePoint2(int time) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        int totalSeconds = time / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not reduced modulo 24. Minutes and seconds are always two digits.
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        // Shows the hour only when it is non-zero and does not pad it. For example, 3,725,000 ms
        // gives "1:02:05", while 65,000 ms gives "01:05".
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static String getDatePoint(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 把时间戳转化成yyyy.MM.dd HH:mm:ss的格式
     *
     * @param time
     * @return
     */
    public static String getDatePoint02(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String getDatePoint03(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text and returns its hour in the default time zone. Returns -1
     * if the text does not match.
     */
    public static int getH(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(time);
            return date.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取时间戳对应的小时，失败时返回-1
     *
     * @param
     * @return
     */
    public static int getHour(long date) {
        // Starts at -1 and is overwritten with the local hour, 0 to 23, when no exception occurs.
        int hour = -1;
        try {
            Date dates = new Date(date);
            hour = dates.getHours();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    public static String getDateFomat(Long date) {
        return getDateFomat(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateFomatMill(Long date) {
        return getDateFomat(date, "yyyy-MM-dd HH:mm:ss.SSS");
    }


    public static String getDateFomat(Long date, String format) {

        String fomatDate = "";
        try {
            // Any failure is caught and an empty string is returned. This covers a null date,
            // which fails when it is unboxed inside the try, and an invalid pattern.
            SimpleDateFormat formatNormal = new SimpleDateFormat(format);
            fomatDate = formatNormal.format(new Date(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fomatDate;
    }

    public static String getDateFomat2(Long date) {
        return getDateFomat(date, "yyyy.MM.dd HH:mm:ss");
    }

    public static String getDateFomat3(Long date) {
        return getDateFomat(date, "yyyy.MM.dd");
    }

    public static String getDateFormat4(long time) {
        // The primitive long is autoboxed to Long for the shared formatter. The other
        // getDateFormatN and getDateX helpers work the same way.
        return getDateFomat(time, "yyyy:MM:dd:HH:mm:ss");
    }
    public static String getDateFormat5(long time) {
        return getDateFomat(time, "MM/dd");
    }

    public static String getDateFormat6(long time) {
        return getDateFomat(time, "yyyy年MM月dd日");
    }
    public static String getDateFormat7(long time) {
        return getDateFomat(time, "yyyy.MM.dd HH:mm");
    }
    public static String getDateFormat8(long time) {
        return getDateFomat(time, "HH_mm_ss");
    }

    public static String getDateFomat4(Long date) {
        return getDateFomat(date, "yyyy.MM.dd HH:mm:ss");
    }


    public static String getDateYear(long time) {
        return getDateFomat(time, "yyyy");

    }
    public static String getDateMonth(long time) {
        return getDateFomat(time, "MM");

    }
    public static String getDateDay(long time) {
        return getDateFomat(time, "dd");

    }
    public static String getDateHour(long time) {
        return getDateFomat(time, "HH");

    }
    public static String getDateMinute(long time) {
        return getDateFomat(time, "mm");

    }
    public static String getDateSec(long time) {
        return getDateFomat(time, "ss");

    }


    public static void main(String[] args) {
        // The literal is read as milliseconds, like every timestamp in this class.
        System.out.println(getDateFomat(1518341858L));
    }

    public static String get2Scale(float num) {

        // new BigDecimal(float) keeps the float's exact binary value, and rounding to 2 places is
        // HALF_UP on that value. For example, 3.14159f becomes 3.14.
        BigDecimal bd = new BigDecimal(num);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        float res = bd.floatValue();
        // "##0.00" always shows at least one integer digit and exactly two decimals, with no
        // grouping, so 2.5f gives "2.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        //使用默认的语言环境格式
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        //保持两位数字小数点的特点：英语环境的小数点
        dfs.setDecimalSeparator('.');
        // The decimal separator is forced to '.' so that locales using a comma still produce
        // "3.14".
        decimalFormat.setDecimalFormatSymbols(dfs);
        return decimalFormat.format(res);
    }

    public static String get2Scale(String num) {
        // Float.valueOf throws NumberFormatException for non-numeric text, and this method does
        // not catch it.
        float f = Float.valueOf(num).floatValue();
        return get2Scale(f);
    }

    /**
     * 获取系统当前时间
     *
     * @return
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 将时间戳字符串格式化为月日格式，当前始终返回空字符串
     *
     * @param rgTime
     * @return
     */
    public static String getMonthDate(String rgTime) {
        if (!StringUtil.isEmpty(rgTime)) {
            // Non-numeric, non-empty input makes Long.parseLong throw before the constant return
            // is reached.
            String[] s1 = getDateFomat(Long.parseLong(rgTime)).split("-");
        }
        return "";
    }


    /**
     * 毫秒转时分秒
     *
     * @param time
     * @return
     */
    public static String secToTime(long time) {

        // Zero and negative durations return immediately.
        if (time <= 0)
            return "00:00:00";
        else {
            long minute = time / 1000 / 60;
            long second = time / 1000 % 60;


            long time_mils = time % 1000;

            String timeStr = "";
            // Under 60 seconds only the seconds field varies, so 5,400 ms gives "00:00:05".
            if (time / 1000 < 60) {
                timeStr = "00:00:" + unitFormat(time / 1000);
            } else {
                if (minute < 60) {
                    second = time / 1000 % 60;
                    timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
                } else {
                    long hour = minute / 60;
                    minute = minute % 60;
                    // Seconds are the total seconds minus the whole hours and minutes already
                    // taken. For example, 3,725,000 ms gives hour 1, minute 2, second 3725 − 3600
                    // − 120 = 5, and so "01:02:05".
                    second = time / 1000 - hour * 60 * 60 - minute * 60;
                    timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
                }
            }
            return timeStr;
        }
    }

    public static String unitFormat(long i) {
        String retStr = null;
        // Only 0 to 9 are padded. Negative values and values of 10 or more are returned as plain
        // numbers.
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;

    }

    /**
     * 按给定格式格式化时间
     *
     * @param appendString 日期格式
     * @return
     */
    public static String getDataStringForHead(long time, String appendString) {
        if (StringUtil.isEmpty(appendString)) return null;
        Date da = new Date(time);
        // Locale.US makes text fields such as month or weekday names English, whatever the device
        // locale. An empty pattern returns null instead.
        SimpleDateFormat format = new SimpleDateFormat(appendString, Locale.US);
        return format.format(da);
    }

    public static String timeParse(long duration) {
        String time = "";

        // Adding 500 ms rounds to the nearest second before splitting. For example, 59,600 ms
        // becomes 60,100, so minute is 1, second is 0, and the result is "01:00".
        long minute = (duration + 500) / 60000;
        long minuteOfHour = minute % 60;
        long seconds = ((duration + 500) % 60000);
        long second = seconds / 1000;

        // For non-negative durations this equals minute / 60. The hour field is only written when
        // it is at least 1; below 10 it gets one leading zero, so 3,725,000 ms gives "01:02:05".
        long hour = (long) Math.floor(minute / 60.0);
        if (hour >= 1 && hour < 10) {
            time += "0";
        }
        if (hour >= 1) {
            time += hour + ":";
        }
        if (minuteOfHour < 10) {
            time += "0";
        }
        time += minuteOfHour + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    public static String timeParse2(long duration) {
        String time = "";

        long minute = (duration + 500) / 60000;
        long minuteOfHour = minute % 60;
        long seconds = ((duration + 500) % 60000);
        long second = seconds / 1000;

        long hour = (long) Math.floor(minute / 60.0);
        if (hour >= 1 && hour < 10) {
            time += "0";
        } else if (hour == 0) {
            time += "00:";
        }
        if (hour >= 1) {
            time += hour + ":";
        }
        if (minuteOfHour < 10) {
            time += "0";
        }
        time += minuteOfHour + ":";
        if (second < 10) {
            time += "0";
        }
        time += second;
        return time;
    }

    /**
     * 判断传入两个时间的差值是否超过48小时
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean moreThanFortyeight(long startTime, long endTime){
        long off = endTime - startTime;
        // Strictly greater, so a gap of exactly 48 hours, or an end time before the start, returns
        // false.
        if (off > FORTY_EIGHT){
            return true;
        }
        return false;
    }
}
