/*
 * Static helpers that turn epoch milliseconds into date strings, turn durations into clock text
 * ("01:02:05") or Chinese unit text ("1小时2分5秒"), and parse date strings back into timestamps. Each
 * date formatter builds a new SimpleDateFormat per call, using the default time zone and mostly
 * the default locale, so no formatter instance is shared between threads. Many
 * getDateXxx/getDateFomatX wrappers only choose a pattern and pass it to getDateFomat(Long,
 * String), which returns "" instead of throwing. The duration methods each split the value into
 * days, hours, minutes and seconds with their own integer division and carry no state between
 * calls, so they can be called in any order. A two-decimal number formatter and a 48-hour gap
 * check complete the class.
 */
package com.elsavia.meetingsdk.utils;

import android.annotation.SuppressLint;

import com.elsavia.common.utils.DebugLog;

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
 * 日期工具类
 */
public class DateUtil {

    /**
     * 86,400,000 ms; the cast to long makes the multiplication run in long arithmetic.
     */
    public static final long ONE_DAY_MS = (long) 1000 * 60 * 60 * 24;
    /**
     * 48 h × 3,600,000 ms/h = 172,800,000 ms; this still fits in an int and is widened to long
     * when compared.
     */
    private static final int FORTY_EIGHT = 172800000;

    /**
     * 格式化日期
     **/
    public static String getDateTitle(long date) {
        // Formatted in the device's default time zone and locale.
        Date mDate = new Date(date);

        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.getDefault());
        return format.format(mDate);
    }

    /**
     * 格式化日期
     **/
    public static String getDate(long date) {
        Date mDate = new Date(date);

        // The pattern starts with a space, so the returned text does too.
        SimpleDateFormat format = new SimpleDateFormat(" yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        return format.format(mDate);
    }


    public static String getData2(long date) {
        Date mDate = new Date(date);
        // "前" is a literal in the pattern, so every result ends with it.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm前", Locale.getDefault());
        return format.format(mDate);
    }

    /**
     * 获取所在月的第一天
     **/
    public static long getDateForMonth(long date) {
        // Works in the default time zone, so the start of the month is local midnight: an instant
        // on the 15th at 14:30 becomes the 1st at 00:00:00.000 of that same month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Logs the computed start through getDate before returning it.
        DebugLog.e("日期", "" + getDate(calendar.getTimeInMillis()));
        return calendar.getTimeInMillis();
    }


    /**
     * 获取文件名开头时间
     **/
    public static String getFilePrefix(long date) {
        Date mDate = new Date(date);

        // The trailing underscore lets the caller append the rest of a file name directly after
        // the timestamp.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_", Locale.getDefault());
        return format.format(mDate);
    }

    public static String getL1TimeFormat(long time) {
        Date mDate = new Date(time);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault());
        return format.format(mDate);
    }

    public static String getL1TimeFormat2(long time) {
        Date mDate = new Date(time);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return format.format(mDate);
    }

    public static String getL1TimeFormat5(long time) {
        Date mDate = new Date(time);

        // Month and day, a dash, then hour and minute; the year is left out.
        SimpleDateFormat format = new SimpleDateFormat("MMdd-HHmm", Locale.getDefault());
        return format.format(mDate);

    }


    public static String getL1TimeFormat3(long time) {
        Date mDate = new Date(time);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(mDate);
    }

    /**
     * 获取通知时间
     **/
    public static String getNotificationWhen(long date) {
        Date mDate = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(mDate);
    }

    /**
     * 将毫秒转为时间段格式，时间段格式为：多少小时：多少分钟：多少秒
     */
    public static String formatDuration2(long t, int type, int leave) {
        // SECOND through DAY are Integer, but day, hour and the rest are Long, so products such as
        // day * DAY are computed in long.
        Integer SECOND = 1000;
        Integer MINUTE = SECOND * 60;
        Integer HOUR = MINUTE * 60;
        Integer DAY = HOUR * 24;

        // Each unit is what remains after the larger units are removed. For example, t =
        // 90,061,000 gives day 1, hour 1, minute 1, second 1.
        Long day = t / DAY;
        Long hour = (t - (day * DAY)) / HOUR;
        Long minute = (t - (day * DAY) - (hour * HOUR)) / MINUTE;
        Long second = (t - (day * DAY) - (hour * HOUR) - (minute * MINUTE)) / SECOND;
        Long millisecond = t - (day * DAY) - (hour * HOUR) - (minute * MINUTE) - (second * SECOND);

        //格式化输出
        StringBuffer sb = new StringBuffer();
        // type 2 folds whole days into hours, so 90,061,000 ms gives "25:01:01" with leave 3
        // instead of "1天01:01:01".
        if (type == 2) {
            hour = day * 24 + hour;
            day = 0l;
        }

        // type 3 folds days and hours into minutes and sets hour to 0. With leave ≥ 1 an "00:"
        // hour field is still printed, so 90,061,000 ms gives "00:1501:01".
        if (type == 3) {
            minute = day * 24 * 60 + hour * 60 + minute;
            hour = 0l;
            day = 0l;
        }

        if (day > 0) {
            sb.append(day + "天");
        }

        // leave sets how many fields are printed: 1 gives hours, 2 adds minutes, 3 adds seconds.
        // The hour, minute and second fields are zero-padded to two digits and never skipped when
        // zero.
        if (hour >= 0 && leave >= 1) {
            sb.append((hour < 10 ? "0" : "") + hour + ":");
        }

        if (minute >= 0 && leave >= 2) {
            sb.append((minute < 10 ? "0" : "") + minute + ":");
        }

        if (second >= 0 && leave >= 3) {
            sb.append((second < 10 ? "0" + second : second + ""));
        }

        return sb.toString();
    }

    /**
     * 将毫秒转为时间段格式，时间段格式为：多少小时多少分钟多少秒
     */
    public static String formatDuration(long t, int type, int leave) {
        Integer SECOND = 1000;
        Integer MINUTE = SECOND * 60;
        Integer HOUR = MINUTE * 60;
        Integer DAY = HOUR * 24;

        // Splits t the same way as formatDuration2, but prints unit suffixes instead of colons.
        Long day = t / DAY;
        Long hour = (t - (day * DAY)) / HOUR;
        Long minute = (t - (day * DAY) - (hour * HOUR)) / MINUTE;
        Long second = (t - (day * DAY) - (hour * HOUR) - (minute * MINUTE)) / SECOND;
        Long millisecond = t - (day * DAY) - (hour * HOUR) - (minute * MINUTE) - (second * SECOND);

        //格式化输出
        StringBuffer sb = new StringBuffer();
        if (type == 2) {
            hour = day * 24 + hour;
            day = 0l;
        }

        if (type == 3) {
            minute = day * 24 * 60 + hour * 60 + minute;
            hour = 0l;
            day = 0l;
        }

        // Every field is printed only when it is greater than zero, so 3,601,000 ms gives "1小时1秒",
        // and 0 or anything under one second gives "".
        if (day > 0) {
            sb.append(day + "天");
        }

        // leave works as in formatDuration2: 1 allows hours, 2 adds minutes, 3 adds seconds.
        if (hour > 0 && leave >= 1) {
            sb.append(hour + "小时");
        }

        if (minute > 0 && leave >= 2) {
            sb.append(minute + "分钟");
        }

        if (second > 0 && leave >= 3) {
            sb.append(second + "秒");
        }

        return sb.toString();
    }

    /**
     * 秒、分、小时动态显示时间
     */
    public static String formatDuration(long mss) {
        // Milliseconds are truncated to whole seconds. Values under 60 s skip the minute and hour
        // branches and print only seconds.
        long timeValue = mss / 1000;
        if (timeValue > 59) {
            long seconds = timeValue % 60;
            long minute = timeValue / 60;
            if (minute > 59) {
                long hour = minute / 60;
                long min = minute % 60;
                // Above an hour, zero parts are left out. For example, 3,605,000 ms gives hour 1,
                // min 0, seconds 5, which prints "1小时5秒".
                if (min == 0 && seconds == 0) {
                    return String.format("%d小时", hour);
                } else if (min == 0) {
                    // When the minutes are zero the seconds follow the hour directly.
                    return String.format("%d小时%d秒", hour, seconds);
                } else if (seconds == 0) {
                    return String.format("%d小时%d分钟", hour, min);
                }

                // The mixed form uses "分" after minutes, while the minutes-only forms use "分钟".
                return String.format("%d小时%d分%d秒", hour, min, seconds);
            }

            if (seconds == 0) {
                return String.format("%d分钟", minute);
            }

            return String.format("%d分%d秒", minute, seconds);
        }

        return String.format("%d秒", timeValue);
    }

    /**
     * 秒、分、小时动态显示时间
     */
    public static String formatDuration1(long mss) {
        // Same result as formatDuration(long), except that the under-a-minute case ends in "s"
        // instead of "秒".
        long timeValue = mss / 1000;
        if (timeValue > 59) {
            long seconds = timeValue % 60;
            long minute = timeValue / 60;
            if (minute > 59) {
                long hour = minute / 60;
                long min = minute % 60;
                if (min == 0 && seconds == 0) {
                    return String.format("%d小时", hour);
                } else if (min == 0) {
                    return String.format("%d小时%d秒", hour, seconds);
                } else if (seconds == 0) {
                    return String.format("%d小时%d分钟", hour, min);
                }
                return String.format("%d小时%d分%d秒", hour, min, seconds);
            }

            if (seconds == 0) {
                return String.format("%d分钟", minute);
            }

            return String.format("%d分%d秒", minute, seconds);
        }

        // For example, 42,000 ms gives "42s".
        return String.format("%ds", timeValue);
    }

    /**
     * 将时长格式化为 HH:mm:ss
     *
     * @param duration 时长，单位毫秒
     * @return HH:mm:ss
     */
    public static String formatTitleDuration(int duration) {

        // Hours are not limited to 24, so 90,000,000 ms gives "25:00:00". 3,725,000 ms gives
        // "01:02:05".
        long seconds = duration / 1000;
        long hour = seconds / 3600;
        long minute2 = (seconds - hour * 3600) / 60;
        long second = seconds - hour * 3600 - minute2 * 60;

        return String.format(Locale.getDefault(),"%02d:%02d:%02d", hour, minute2, second);
    }

    public static long getLongTime() {
        // Current wall-clock time in epoch milliseconds.
        return Long.valueOf(new Date().getTime());
    }

    /**
     * Maps the local hour of date to a part of the day: 0–5, 6–11, 12, 13–17 and 18–23.
     * Date.getHours only returns 0–23, so the final "" branch is reached only outside that range.
     */
    private static String getDateParton(Date date) {
        int hours = date.getHours();
        if (hours >= 0 && hours < 6) {
            return "凌晨";
        } else if (hours >= 6 && hours < 12) {
            return "上午";
        } else if (hours >= 12 && hours < 13) {
            return "中午";
        } else if (hours >= 13 && hours < 18) {
            return "下午";
        } else if (hours >= 18 && hours < 24) {
            return "晚上";
        } else {
            return "";
        }
    }

    /**
     * 秒数转化为时分秒
     **/
    public static String second2HourMinSec(long second) {
        // The sign is dropped, so -65 and 65 give the same text.
        second = Math.abs(second);
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;

        String hoursStr = "";
        String minutesStr = "";
        String secondsStr = "";
        // Each part is padded to two digits first, and the "00" checks below then decide which
        // parts appear.
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = minutes + "";
        }
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        String result = "";
        // Zero parts are left out and the rest keep their padding. For example, 3605 gives
        // "01时05秒", 65 gives "01分05秒" and 0 gives "".
        if ("00".equalsIgnoreCase(hoursStr)) {
            if ("00".equalsIgnoreCase(minutesStr)) {
                if ("00".equalsIgnoreCase(secondsStr)) {
                    result = "";
                } else {
                    result = secondsStr + "秒";
                }
            } else {
                if ("00".equalsIgnoreCase(secondsStr)) {
                    result = minutesStr + "分";
                } else {
                    result = minutesStr + "分" + secondsStr + "秒";
                }
            }
        } else {
            if ("00".equalsIgnoreCase(minutesStr)) {
                if ("00".equalsIgnoreCase(secondsStr)) {
                    result = hoursStr + "时";
                } else {
                    result = hoursStr + "时" + secondsStr + "秒";
                }
            } else {
                if ("00".equalsIgnoreCase(secondsStr)) {
                    result = hoursStr + "时" + minutesStr + "分";
                } else {
                    result = hoursStr + "时" + minutesStr + "分" + secondsStr + "秒";
                }
            }
        }

        return result;
    }

    /**
     * 毫秒数转化为时分秒
     **/
    public static String ms2HourMinSec(long millis) {
        // The sign is remembered before Math.abs so it can be put back as a leading "-".
        boolean isNeg = false;
        if (millis < 0) {
            isNeg = true;
        }
        millis = Math.abs(millis);
        // The divisors are int products, all well within int range, and millis is long, so the
        // division is done in long.
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / (1000);

        String hoursStr = "";
        String minutesStr = "";
        String secondsStr = "";
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = minutes + "";
        }
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        String result = "";
        // The all-zero check runs before the sign is applied, so any value between -999 and 999
        // gives "00:00:00" with no minus sign. -61,000 gives "-00:01:01".
        if ("00".equalsIgnoreCase(hoursStr) && "00".equalsIgnoreCase(minutesStr) && "00".equalsIgnoreCase(secondsStr)) {
            result = "00:00:00";
            return result;
        }

        if (isNeg) {
            result = hoursStr + ":" + minutesStr + ":" + secondsStr;
            result = "-" + result;
        } else {
            result = hoursStr + ":" + minutesStr + ":" + secondsStr;
        }

        return result;
    }

    /**
     * 毫秒数转化为时分秒
     **/
    public static String ms2HourMinSecWithSpace(long millis) {
        // Same as ms2HourMinSec, but the fields are separated by " : " with spaces.
        boolean isNeg = false;
        if (millis < 0) {
            isNeg = true;
        }
        millis = Math.abs(millis);
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / (1000);

        String hoursStr = "";
        String minutesStr = "";
        String secondsStr = "";
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = minutes + "";
        }
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        String result = "";
        if ("00".equalsIgnoreCase(hoursStr) && "00".equalsIgnoreCase(minutesStr) && "00".equalsIgnoreCase(secondsStr)) {
            // Values under one second in either direction give the spaced zero form without a
            // sign.
            result = "00 : 00 : 00";
            return result;
        }
        if (isNeg) {

            result = hoursStr + " : " + minutesStr + " : " + secondsStr;
            result = "-" + result;
        }else {

            result = hoursStr + " : " + minutesStr + " : " + secondsStr;
        }


        return result;
    }


    /**
     * 毫秒数转化为时分秒，负数显示为 00:00:00
     **/
    public static String ms2HourMinSecNoMinus(long millis) {
        // Same breakdown as ms2HourMinSec, but any negative input of one second or more is
        // replaced by "00:00:00" at the end, so no result is ever negative.
        boolean isNeg = false;
        if (millis < 0) {
            isNeg = true;
        }
        millis = Math.abs(millis);
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / (1000);

        String hoursStr = "";
        String minutesStr = "";
        String secondsStr = "";
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = minutes + "";
        }
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        String result = "";
        if ("00".equalsIgnoreCase(hoursStr) && "00".equalsIgnoreCase(minutesStr) && "00".equalsIgnoreCase(secondsStr)) {
            result = "00:00:00";
            return result;
        }

        result = hoursStr + ":" + minutesStr + ":" + secondsStr;

        if (isNeg) {
            result = "00:00:00";
        }

        return result;
    }

    /**
     * 毫秒数转化为时分秒
     **/
    public static String ms2HourMinSecExactly(long millis) {
        // Same breakdown, but with no special zero case.
        boolean isNeg = false;
        if (millis < 0) {
            isNeg = true;
        }
        millis = Math.abs(millis);
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millis % (1000 * 60)) / (1000);

        String hoursStr = "";
        String minutesStr = "";
        String secondsStr = "";
        if (hours < 10) {
            hoursStr = "0" + hours;
        } else {
            hoursStr = hours + "";
        }
        if (minutes < 10) {
            minutesStr = "0" + minutes;
        } else {
            minutesStr = minutes + "";
        }
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        } else {
            secondsStr = seconds + "";
        }

        String result = hoursStr + ":" + minutesStr + ":" + secondsStr;

        // The sign is added even when every field is zero, so -500 gives "-00:00:00", unlike
        // ms2HourMinSec.
        if (isNeg) {
            result = "-" + result;
        }

        return result;
    }

    /**
     * 毫秒数转化为时分秒
     **/
    public static String ms2HourMinSecExactly(String millisStr) {
        // An empty string gives "00:00:00". Any other text must be a plain long, since
        // Long.parseLong throws NumberFormatException otherwise.
        if (StringUtil.isEmpty(millisStr)) {
            return "00:00:00";
        }

        return ms2HourMinSecExactly(Long.parseLong(millisStr));
    }

    //获取时间的时间戳
    @SuppressLint("SimpleDateFormat")
    public static long getDateLine(String date, SimpleDateFormat formatter) {
        // Returns -1 for a missing date or formatter, and also when parsing fails. Parse errors
        // are printed and not thrown.
        if (date == null || StringUtil.isEmpty(date) || formatter == null) {
            return -1;
        }
        Date dates = null;
        try {
            dates = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dates != null)
            return dates.getTime();
        return -1;
    }

    public static long getDateLine(String date) {
        // Parses "yyyy-MM-dd HH:mm:ss" in the default time zone, for example "… 08:30:00". Text
        // that does not match gives -1.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return getDateLine(date, formatter);
    }

    public static String getDatePoint2(int time) {
        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        // time is in milliseconds and is truncated to whole seconds.
        final int totalSeconds = time / 1000;

        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;

        // Hours are shown only when non-zero, and without padding: 3,725,000 gives "1:02:05",
        // while 65,000 gives "01:05".
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDatePoint(long millisecond) {
        // Like getDate but without the leading space.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        Date date = new Date(millisecond);
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDatePoint02(long millisecond) {
        // Dotted date with a 24-hour time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(millisecond);
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDatePoint03(long millisecond) {
        // Dotted date only, with no time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        Date date = new Date(millisecond);
        return format.format(date);
    }

    /**
     * 获取时间字符串中的小时，解析失败返回 -1
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("SimpleDateFormat")
    public static int getH(String time) {
        // Pattern parsing is lenient by default, so out-of-range fields roll over instead of
        // failing. Only a ParseException leads to -1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = sdf.parse(time);
            return date.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @SuppressWarnings("deprecation")
    public static int getHour(long milliseconde) {
        try {
            // Hour of day 0–23 in the default time zone. The -1 return is only reached if an
            // exception is thrown.
            Date date = new Date(milliseconde);
            return date.getHours();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * 格式
     */
    public static String getDateFomat(Long stamp) {
        // A long argument is boxed to Long for the overload that does the work.
        return getDateFomat(stamp, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateFomatMill(Long stamp) {
        return getDateFomat(stamp, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * 格式
     */
    public static String getDateFomat(Long stamp, String formate) {
        String date = "";
        try {
            // Any failure returns "" instead of throwing, and the trace is printed. This includes
            // an invalid pattern and a null stamp, which fails on unboxing inside the try.
            date = new SimpleDateFormat(formate).format(new Date(stamp));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式
     */
    public static String getDateFomat2(Long stamp) {
        // getDateFomat4 uses this same pattern.
        return getDateFomat(stamp, "yyyy.MM.dd HH:mm:ss");
    }

    /**
     * 格式
     */
    public static String getDateFomat3(Long stamp) {
        return getDateFomat(stamp, "yyyy.MM.dd");
    }

    /**
     * 格式
     */
    public static String getDateFormat4(long millis) {
        // Every field is separated by ':', including the date parts.
        return getDateFomat(millis, "yyyy:MM:dd:HH:mm:ss");
    }

    public static String getDateFormat5(long millis) {
        return getDateFomat(millis, "MM/dd");
    }

    public static String getDateFormat6(long millis) {
        return getDateFomat(millis, "yyyy年MM月dd日");
    }

    public static String getDateFormat7(long millis) {
        return getDateFomat(millis, "yyyy.MM.dd HH:mm");
    }

    public static String getDateFormat8(long millis){
        // Underscores instead of colons.
        return getDateFomat(millis,"HH_mm_ss");
    }

    public static String getDateFomat4(Long stamp) {
        return getDateFomat(stamp, "yyyy.MM.dd HH:mm:ss");
    }

    public static String getDateYear(long millis) {
        return getDateFomat(millis, "yyyy");
    }

    public static String getDateMonth(long millis) {
        return getDateFomat(millis, "MM");
    }

    public static String getDateDay(long millis) {
        return getDateFomat(millis, "dd");
    }

    public static String getDateHour(long millis) {
        return getDateFomat(millis, "HH");
    }

    public static String getDateMinute(long millis) {
        return getDateFomat(millis, "mm");
    }

    public static String getDateSec(long millis) {
        return getDateFomat(millis, "ss");
    }

    public static void main(String[] args) {
        // The literal is read as milliseconds from the epoch and printed in the default time zone.
        System.out.println(getDateFomat(1518341858L));
    }

    /**
     * 保留两位小数
     *
     * @param value
     * @return
     */
    public static String get2Scale(float value) {
        // 记得 用java.math.BigDecimal类
        BigDecimal bd = new BigDecimal(value);
        // 保留小数点后2位，使用ROUND_HALF_UP模式四舍五入
        value = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        // "##0.00" always keeps at least one integer digit and exactly two decimals, so 0.5 gives
        // "0.50" and 3.14159 gives "3.14".
        DecimalFormat format = new DecimalFormat("##0.00");

        // The symbols start from the default locale, then the decimal separator is forced to '.',
        // so the output uses a dot even in locales that use a comma.
        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();

        unusualSymbols.setDecimalSeparator('.');

        format.setDecimalFormatSymbols(unusualSymbols);

        return format.format(value);
    }

    /**
     * 保留两位小数
     *
     * @param number
     * @return
     */
    public static String get2Scale(String number) {
        // Float.valueOf throws NumberFormatException on text that is not a number.
        float value = Float.valueOf(number);
        return get2Scale(value);
    }

    /**
     * 获取当前系统的时间戳
     *
     * @return
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 按 "yyyy-MM-dd HH:mm:ss" 格式化后拆分，始终返回空串
     */
    public static String getMonthDate(String date) {

        if (!StringUtil.isEmpty(date)) {
            long mill = Long.parseLong(date);
            String str = getDateFomat(mill);
            String[] strs = str.split("-");
        }

        return "";
    }

    /**
     * 毫秒数转为 HH:mm:ss
     */
    public static String secToTime(long mill) {
        // Zero and negative durations both give "00:00:00".
        if (mill <= 0)
            return "00:00:00";
        else {
            // The leftover milliseconds are truncated away, so 59,999 ms gives "00:00:59".
            long totalseconds = mill / 1000;
            long minseconds = totalseconds / 60;
            long millall = mill % 1000;
            String retime = null;
            if (totalseconds < 60) {
                retime = "00:00:" + unitFormat(totalseconds);
            } else if (minseconds < 60) {
                long secondle = totalseconds % 60;
                retime = "00:" + unitFormat(minseconds) + ":" + unitFormat(secondle);
            } else {
                long hour = minseconds / 60;
                long minl = minseconds % 60;
                retime = unitFormat(hour) + ":" + unitFormat(minl) + ":" + unitFormat(totalseconds - hour * 3600 - minl * 60);
            }
            return retime;
        }
    }

    public static String unitFormat(long i) {
        String retStr = null;
        // Only values 0–9 get a leading zero. Negative values and values of 10 or more are printed
        // as they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    public static String getDataStringForHead(long date, String patternStr) {
        if (StringUtil.isEmpty(patternStr))
            return null;
        Date mDate = new Date(date);
        // Locale.US keeps month and day names in English whatever the device locale. An empty
        // pattern returns null instead of a string.
        SimpleDateFormat format = new SimpleDateFormat(patternStr, Locale.US);
        return format.format(mDate);
    }


    /**
     * 格式化时间。毫秒 转成时分秒
     */
    public static String timeParse(long duration) {
        String audioTime = "";

        // Whole minutes are truncated, but the leftover seconds are rounded. 119,600 ms gives
        // minute 1 and second round(59.6) = 60, which the carry below turns into minute 2, second
        // 0, printed "02:00".
        long minute = duration / (60 * 1000);
        // 秒数四舍五入
        long second = Math.round(duration % (60 * 1000) / 1000.0F);
        if (second >= 60) {
            minute++;
            second = 0;
        }

        audioTime = "";
        // The hour field appears only for an hour or more: it is padded below 10 and left unpadded
        // from 10 up. 3,725,000 ms gives "01:02:05", and 65,000 ms gives "01:05".
        long hourInt = (long) Math.floor(minute / 60.0);
        if (hourInt >= 1 && hourInt < 10) {
            audioTime = "0";
        }
        if (hourInt >= 1) {
            audioTime += hourInt + ":";
        }
        // Minutes are taken modulo 60 only after the hour has been taken out of them.
        minute = minute % 60;
        if (minute < 10) {
            audioTime += "0";
        }
        audioTime += minute + ":";
        if (second < 10) {
            audioTime += "0";
        }
        audioTime += second;

        return audioTime;
    }


    /**
     * 格式化时间。毫秒 转成时分秒
     */
    public static String timeParse2(long duration) {
        String audioTime = "";

        long minute = duration / (60 * 1000);
        // 秒数四舍五入
        long second = Math.round(duration % (60 * 1000) / 1000.0F);
        if (second >= 60) {
            minute++;
            second = 0;
        }
        audioTime = "";
        // Same as timeParse, except that durations under an hour get a leading "00:", so 65,000 ms
        // gives "00:01:05".
        long hourInt = (long) Math.floor(minute / 60.0);
        if (hourInt >= 1 && hourInt < 10) {
            audioTime = "0";
        } else if (hourInt == 0) {
            audioTime = "00:";
        }
        if (hourInt >= 1) {
            audioTime += hourInt + ":";
        }
        minute = minute % 60;
        if (minute < 10) {
            audioTime += "0";
        }
        audioTime += minute + ":";
        if (second < 10) {
            audioTime += "0";
        }
        audioTime += second;

        return audioTime;
    }

    /**
     * 判断时间差是否超过指定时间48小时
     *
     * @param startTime
     * @param endTime
     * @return true 超过；false 没有超过
     */
    public static boolean moreThanFortyeight(long startTime, long endTime) {
        // The test is strictly greater, so a gap of exactly 172,800,000 ms returns false. A
        // negative gap (end before start) also returns false.
        return endTime - startTime > FORTY_EIGHT;
    }
}
