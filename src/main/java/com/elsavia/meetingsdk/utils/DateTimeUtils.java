/*
 * Static date and time helpers that format and parse with SimpleDateFormat using pattern
 * constants, label days relative to today's local midnight, turn millisecond durations into clock
 * or Chinese text, and compare calendar days. long2Date and long2String route through date2String
 * and string2Date, so they share those methods' empty-string and null results. day2Alias depends
 * on getNearbyPointDay for its midnight reference.
 */
package com.elsavia.meetingsdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.elsavia.common.utils.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * 24 × 60 × 60 × 1000 ms.
     */
    public static final long MILLISECOND_PER_DAY = 86400000L;
    /**
     * hh is the 12-hour field, so 14:05 formats as 02_05.
     */
    public static final String FORMAT_TYPE_10 = "yyyy_MM_dd_hh_mm";
    public static final String FORMAT_TYPE_1 = "yyyyMMdd";
    public static final String FORMAT_TYPE_2 = "MM月dd日 hh:mm";
    public static final String FORMAT_TYPE_3 = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_TYPE_4 = "yyyy年MM月dd日 HH时mm分ss秒";
    public static final String FORMAT_TYPE_5 = "MM月dd日";
    public static final String FORMAT_TYPE_6 = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TYPE_7 = "HH:mm";
    public static final String FORMAT_TYPE_8 = "yyyy年MM月dd日";
    public static final String FORMAT_TYPE_9 = "yyyy-MM-dd";
    public static final String FORMAT_TYPE_11 = "yyyy年MM月";
    public static final String FORMAT_TYPE_12 = "dd";

    private static final String TAG = "TimeDateUtils";

    public DateTimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDateStr(String format) {
        Date date = new Date();
        // Uses the default locale and time zone of the device.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static long date2Long(Date date) {
        return date.getTime();
    }

    /**
     * Returns "" when date is null, format is empty, or the pattern is rejected.
     */
    public static String date2String(Date date, String format) {
        String strDate = "";

        try {
            if (date != null && !TextUtils.isEmpty(format)) {
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                strDate = formatter.format(date);
            }
        } catch (Exception e) {
            DebugLog.e("TimeDateUtils", "date2String: ", e);
        }

        return strDate;
    }

    /**
     * Formatting and reparsing drops the fields the pattern lacks: with FORMAT_TYPE_9 any time of
     * day becomes local midnight of that date. Returns null if the text does not parse back.
     */
    public static Date long2Date(long time, String format) {
        String str = date2String(new Date(time), format);
        return string2Date(str, format);
    }

    /**
     * If long2Date yields null, date2String turns it into "".
     */
    public static String long2String(long time, String format) {
        Date date = long2Date(time, format);
        return date2String(date, format);
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date string2Date(String strDate, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = null;

        try {
            date = formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * An unparsable string gives 0.
     */
    public static long string2Long(String strDate, String format) {
        Date date = string2Date(strDate, format);
        return date == null ? 0L : date2Long(date);
    }

    public static String day2Alias(long time) {
        // Offset from today's local midnight; 172800000 and 259200000 are two and three days.
        // Example: today at 10:00 gives 36000000, so "今日"; anything before today, or three or more
        // days ahead, gives "".
        long interval = time - getNearbyPointDay(0);
        return interval >= 0L && interval < MILLISECOND_PER_DAY ? "今日" : (interval >= MILLISECOND_PER_DAY && interval < 172800000L ? "明日" : (interval >= 172800000L && interval < 259200000L ? "后日" : ""));
    }

    public static String day2Week(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String week = "";
        // Field 7 is Calendar.DAY_OF_WEEK, where 1 is Sunday.
        switch (calendar.get(7)) {
            case 1:
                week = "周日";
                break;
            case 2:
                week = "周一";
                break;
            case 3:
                week = "周二";
                break;
            case 4:
                week = "周三";
                break;
            case 5:
                week = "周四";
                break;
            case 6:
                week = "周五";
                break;
            case 7:
                week = "周六";
        }

        return week;
    }

    public static long getNearbyPointDay(int interval) {
        Calendar calendar = Calendar.getInstance();
        // Moves by whole days first, then zeroes hour of day, minute, second and millisecond
        // (fields 11 to 14), giving local midnight: 0 is today's, 1 is tomorrow's.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + (long) interval * MILLISECOND_PER_DAY);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        Log.d("TimeDateUtils", "getNextPointDayLongFromToday()|interval=" + interval + " -> Long=" + calendar.getTimeInMillis());
        return calendar.getTimeInMillis();
    }

    public static String getBaseFormatOutput(String format, long timestamp) {
        try {
            Date date = new Date(timestamp);
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat(format, Locale.CHINESE);
            return dateTimeFormat.format(date);
        } catch (Exception e) {
            Log.e("TimeDateUtils", "getBaseFormatOutput()", e);
            // An invalid pattern lands here and yields null.
            return null;
        }
    }

    public static String generateTime(long position) {
        // The int cast limits input to about 24 days of milliseconds; hours are not wrapped at 24.
        int totalSeconds = (int) (position / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        // Example: 3725000 ms gives 3725 s, so "01:02:05"; 125000 ms has no hours, so "02:05".
        return hours > 0 ? String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)}) : String.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)});
    }

    public static String generateFullTime(long position) {
        int totalSeconds = (int) (position / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        // Same split as generateTime, but hours are kept even when zero: 125000 ms gives
        // "00:02:05".
        return String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)});
    }

    public static String generateTimeByCn(long position) {
        int totalSeconds = (int) (position / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        String str = "";
        if (hours > 0) {
            str = str + hours + "小时";
        }

        // Seconds are dropped: 3725000 ms gives "1小时2分钟", 3600000 gives "1小时", and under a minute
        // gives "".
        return minutes > 0 ? str + minutes + "分钟" : str;
    }

    public static String formatTimeWithCnNoon(long time) {
        try {
            // The displayed time is 12-hour with a leading zero removed, while the period is
            // chosen from the 24-hour hour and minutes below; 13:20 shows "1:20 中午" and 0:15 shows
            // "12:15 晚上".
            String result = getBaseFormatOutput("hh:mm", time);
            DebugLog.d(TAG, "formatTimeWithCnNoon result: " + result);
            if (result.startsWith("0")) {
                result = result.substring(1);
            }

            String resultNew = getBaseFormatOutput("HH:mm", time);
            DebugLog.d(TAG, "formatTimeWithCnNoon result new: " + resultNew);
            String[] split = resultNew.split(":");
            int hour = Integer.parseInt(split[0]);
            int minutes = Integer.parseInt(split[1]);
            // Checks run in order, so each boundary belongs to the first matching branch: 11:30 is
            // 早上, 11:31 中午, 13:30 中午, 13:31 下午, 18:30 下午.
            if (hour > 5 && hour < 11) {
                return result + " 早上";
            }

            if (hour == 11 && minutes <= 30) {
                return result + " 早上";
            }

            if (hour >= 11 && hour < 13) {
                return result + " 中午";
            }

            if (hour == 13 && minutes <= 30) {
                return result + " 中午";
            }

            if (hour >= 13 && hour < 18) {
                return result + " 下午";
            }

            if (hour == 18 && minutes <= 30) {
                return result + " 下午";
            }

            // 5:01 to 5:59 count as 早上, while 5:00 falls through to 晚上.
            if (hour == 5 && minutes != 0) {
                return result + " 早上";
            }

            // 18:31 之后及 5:00 之前（含 5:00）视为晚上
            if (hour >= 18 && hour <= 24 || hour >= 0 && hour <= 5) {
                return result + " 晚上";
            }

            return result;
        } catch (Exception e) {
            DebugLog.e(TAG, "formatTimeWithCnNoon()", e);
            // Any failure, including a null from getBaseFormatOutput, returns "".
            return "";
        }
    }

    public static boolean isSameDay(long day1, long day2) {
        // Each value is placed in the default time zone before comparison, so two instants can be
        // the same day in one zone and different days in another.
        return isSameDay(getCalendar(day1), getCalendar(day2));
    }

    public static Calendar getCalendar(long day) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        return c;
    }

    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 != null && cal2 != null) {
            // Compares fields 0, 1 and 6: era, year and day of year.
            return cal1.get(0) == cal2.get(0) && cal1.get(1) == cal2.get(1) && cal1.get(6) == cal2.get(6);
        } else {
            // Only reachable through the Calendar overload, since getCalendar never returns null.
            throw new IllegalArgumentException("The date must not be null");
        }
    }
}
