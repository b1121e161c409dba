package com.iflytek.scmpframebase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>日期操作辅助类</p>
 */
public class ScDateUtil {
    /**
     * Not read or written by any method; getDateToString uses its own local formatter.
     */
    private static SimpleDateFormat sf = null;

    /**
     * 获取YYYYMMDDHHMMSS格式日期
     *
     * @return
     */
    public static String getDate() {
        // A fresh SimpleDateFormat per call, because one instance is not safe to share across
        // threads.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * 获取YYYYMMDD格式日期（即时间日期）
     *
     * @return
     */
    public static String getBirthDate() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static String getNowYear() {
        return new SimpleDateFormat("yyyy").format(new Date());
    }

    /**
     * A negative mouth moves back and a positive one forward. Calendar clamps the day to the
     * target month's length, so day 31 minus one month lands on that month's last day.
     */
    public static String getMouthAgo(int mouth) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, mouth);
        Date lastMonth = cal.getTime();
        return getDate(lastMonth, "yyyyMMddHHmmss");
    }

    /**
     * 按指定格式获取当前时间，格式为空时返回YYYYMMDDHHMMSS格式
     *
     * @return
     */
    public static String getDate(String formatStr) {
        // A null or whitespace-only format falls back to yyyyMMddHHmmss.
        if (formatStr == null || "".equals(formatStr.trim())) {
            return getDate();
        }

        return new SimpleDateFormat(formatStr).format(new Date());
    }

    public static String getDate(Date date, String formatStr) {
        if (ScStringUtil.isBlank(formatStr)) {
            return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
        }

        return new SimpleDateFormat(formatStr).format(date);
    }

    /**
     * A blank format returns the current time without the day offset. A null day throws
     * NullPointerException on unboxing.
     */
    public static String getDate(String formatStr, Integer day) {
        if (formatStr == null || "".equals(formatStr.trim())) {
            return getDate();
        }
        Date d = new Date();
        GregorianCalendar d2 = new GregorianCalendar();
        d2.setTime(d);
        d2.add(GregorianCalendar.DATE, day);
        Date d3 = d2.getTime();

        return new SimpleDateFormat(formatStr).format(d3);
    }

    /**
     * 获取上一周的第一天（星期一）
     *
     * @param formatStr
     * @return
     */
    public static String getFirstDateByWeek(String formatStr) {
        // Steps back 7 days, then moves to that week's Monday, keeping the clock time. Sunday (1)
        // gives 2-1-7 = -6, so Sunday counts as the last day of a Monday-start week. Wednesday (4)
        // gives -2.
        Date date = new Date();
        GregorianCalendar d2 = new GregorianCalendar();
        d2.setTime(date);
        d2.add(GregorianCalendar.DATE, -7);
        Date flDate = d2.getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(flDate);

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得每周的第几日(其中周日是1)
        if (1 == dayOfWeek) {
            flDate = addDays(flDate, 2 - dayOfWeek - 7);
        } else {
            flDate = addDays(flDate, 2 - dayOfWeek);// 获得此周的第一天（星期一）
        }

        return getDate(flDate, formatStr);
    }

    /**
     * Computes the same value as getFirstDateByWeek.
     */
    public static String getCurrentDayWeek(String formatStr) {
        Date date = new Date();
        GregorianCalendar d2 = new GregorianCalendar();
        d2.setTime(date);
        d2.add(GregorianCalendar.DATE, -7);
        Date flDate = d2.getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(flDate);
        //获取前一周的开始日期
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得每周的第几日(其中周日是1)
        if (1 == dayOfWeek) {
            flDate = addDays(flDate, 2 - dayOfWeek - 7);
        } else {
            flDate = addDays(flDate, 2 - dayOfWeek);// 获得此周的第一天（星期一）
        }
        return getDate(flDate, formatStr);
    }

    /**
     * 获取上一周的最后一天
     *
     * @param formatStr
     * @return
     */
    public static String getLastDateByWeek(String formatStr) {
        // dayOfWeek is read from cal, which is 14 days back. That is the same weekday as flDate,
        // since 14 days is two whole weeks.
        Date date = new Date();
        GregorianCalendar d2 = new GregorianCalendar();
        d2.setTime(date);
        d2.add(GregorianCalendar.DATE, -7);
        Date flDate = d2.getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(flDate);
        //获取前一周的最后一天
        cal.add(Calendar.DATE, -7);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);// 获得每周的第几日(其中周日是1)
        if (1 == dayOfWeek) {
            // Offsets are in seconds from the current clock time, not from midnight. Sunday adds
            // 0 s, as flDate is already that Sunday. Wednesday (4) adds 4*86400-1 = 345599 s. The maximum, 604799, fits in an
            // int.
            flDate = addSeconds(flDate, 0);
        } else {
            flDate = addSeconds(flDate, (7 - dayOfWeek + 1) * 3600 * 24 - 1);// 获得此周的最后一天（星期天）
        }
        return getDate(flDate, formatStr);
    }

    /**
     * <p>按要求，将某事件的格式转化为格式化</p>
     *
     * @param date
     * @param beforeFormat
     * @param afterFormat
     * @return
     */
    public static String getDate(String date, String beforeFormat,
                                 String afterFormat) {
        try {
            SimpleDateFormat oldsdf = new SimpleDateFormat(beforeFormat);
            SimpleDateFormat newsdf = new SimpleDateFormat(afterFormat);
            // On a ParseException the input string is returned unchanged.
            return newsdf.format(oldsdf.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }


    /**
     * <p>Adds to a date returning a new object.
     * The original date object is unchanged.</p>
     *
     * @param date  the date, not null
     * @param field the field from <code>Calendar</code>
     * @param amount the amount to add, may be negative
     * @return the new date object with the amount added
     * @throws IllegalArgumentException if the date is null
     */
    public static Date add(Date date, int field, int amount) {
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        // Works on a new Calendar, so the Date passed in is never modified.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    /**
     * <p>Adds a number of days to a date returning a new object.
     * The original date object is unchanged.</p>
     *
     * @param date  the date, not null
     * @param amount the amount to add, may be negative
     * @return the new date object with the amount added
     * @throws IllegalArgumentException if the date is null
     */
    public static Date addDays(Date date, int amount) {
        return add(date, Calendar.DATE, amount);
    }

    /**
     * <p>Adds a number of seconds to a date returning a new object.
     * The original date object is unchanged.</p>
     *
     * @param date  the date, not null
     * @param amount the amount to add, may be negative
     * @return the new date object with the amount added
     * @throws IllegalArgumentException if the date is null
     */
    public static Date addSeconds(Date date, int amount) {
        return add(date, Calendar.SECOND, amount);
    }

    /**
     * <p>日期操作数组大小必须为偶数</p>
     *
     * @param maxGroupNum
     * @return
     */
    public static String[] getTimeArray(int maxGroupNum) {
        // An odd count is rounded up. For 5 → 6, spacing is 3 and the array holds 7 entries, with
        // the current time at index 3. 0 yields a single entry. A negative count gives a negative
        // length and throws NegativeArraySizeException.
        if (maxGroupNum % 2 != 0) {
            maxGroupNum += 1;
        }
        // 当前时间前后各取的小时数
        int spacing = maxGroupNum / 2;
        String[] array = new String[spacing + 1 + spacing];
        // 返回的当前时间
        String currenTime = "";
        currenTime = getDate(Calendar.getInstance().getTime(), "yyyy/MM/dd HH:mm");

        System.out.println("currenTime=" + currenTime);
        // 构建数组
        array[spacing] = currenTime;
        Calendar cal = Calendar.getInstance();
        // 过去的时间
        cal.setTimeInMillis(System.currentTimeMillis());
        // i runs 0 to -(spacing-1), filling indexes spacing-1 down to 0, each one hour earlier.
        // For spacing 3, indexes 2,1,0 get -1h,-2h,-3h.
        for (int i = 0, len = -spacing; i > len; i--) {
            cal.add(Calendar.HOUR_OF_DAY, -1);
            String time = getDate(cal.getTime(), "yyyy/MM/dd HH:mm");
            array[spacing + i - 1] = time;
            System.out.println("Time=" + time);
        }
        // 未来的时间
        cal.setTimeInMillis(System.currentTimeMillis());
        // Fills indexes spacing+1 through 2*spacing (the last index), each one hour later.
        for (int i = spacing + 1, len = maxGroupNum + 1; i < len; i++) {

            cal.add(Calendar.HOUR_OF_DAY, 1);
            array[i] = getDate(cal.getTime(), "yyyy/MM/dd HH:mm");
            System.out.println("Time=" + array[i]);
        }
        return array;
    }

    /**
     * 格式为yyyyMMddHHmmss不足的情况下自动补为yyyyMMddHHmmss 。如yyyyMMddHHmm无ss情况
     *
     * @param dateTime
     * @return 返回YYYYMMDDHHMMSS格式
     */
    public static String returnDate(String dateTime) {
        // Null or empty yields fourteen zeros.
        if (dateTime == null || "".equals(dateTime)) {
            return "00000000000000";
        }
        // Shorter input is padded with trailing zeros, so a 12-char value gets "00". Input of 14
        // or more chars is returned as is.
        if (dateTime.length() < 14) {
            int n = 14 - dateTime.length();
            dateTime = dateTime + String.format("%1$0" + n + "d", 0);
        }
        return dateTime;
    }

    /**
     * <p>返回两时间之间的时间差距</p>
     *
     * @param beginTime
     * @param endTime
     * @return
     * @throws ParseException
     */

    public static long returnTimeSpan(String beginTime, String endTime)
            throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date begin = dateFormat.parse(beginTime);
        Date end = dateFormat.parse(endTime);
        // The int cast wraps for spans above Integer.MAX_VALUE seconds. The result is negative
        // when end precedes begin.
        long date = (int) ((end.getTime() - begin.getTime()) / 1000);// 秒
        return date;

    }

    /**
     * <p>返回两时间之间的时间差距</p>
     *
     * @param beginTime
     * @param endTime
     * @return
     */

    public static String returnDateSpan(String beginTime, String endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        long day = 0;
        long hour = 0;
        long min = 0;
        try {
            Date begin = dateFormat.parse(beginTime);
            Date end = dateFormat.parse(endTime);

            // Integer division drops seconds. 90061000 ms (1 day 1 h 1 min 1 s) gives "1天1小时1分". A
            // negative span gives negative parts. Returns null if either string fails to parse.
            long between = (end.getTime() - begin.getTime());// 得到两者的毫秒数

            day = between / (24 * 60 * 60 * 1000);// 天
            hour = (between / (60 * 60 * 1000) - day * 24);// 小时
            min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);// 分钟
            return day + "天" + hour + "小时" + min + "分";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * i months are added to a "yyyy年MM月" string, and the result is in the same pattern. If parsing
     * fails, "" is returned.
     */
    public String foreOrNextMoth(String yearMouth, int i) {
        Calendar cl = Calendar.getInstance();
        String moth = "";
        SimpleDateFormat foramt = new SimpleDateFormat("yyyyMM");
        try {
            Date today = foramt.parse((getDate(yearMouth, "yyyy年MM月",
                    "yyyyMM")));
            cl.setTime(today);
            cl.add(Calendar.MONTH, i);
            SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy年MM月");
            moth = simpleFormatter.format(cl.getTime());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return moth;
    }

    /**
     * 125 gives "2分5秒". Exactly 60 gives "60秒". Zero or negative gives "".
     */
    public String showMinuteSecond(long second) {
        if (0 < second) {
            if (60 < second) {
                long min = second / 60;
                long sec = second - min * 60;
                return min + "分" + sec + "秒";
            } else {
                return second + "秒";
            }
        } else {
            return "";
        }
    }


    /**
     * 返回中文的星期
     *
     * @param date
     * @return
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三",
                "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK is 1..7 with Sunday as 1, so subtracting 1 matches the array order.
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (intWeek < 0) {
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }

    public static  String getDateToString(long time) {
        Date d = new Date(time);

        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");

        return sf.format(d);

    }
}
