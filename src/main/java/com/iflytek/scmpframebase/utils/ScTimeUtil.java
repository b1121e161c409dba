/*
 * Turns the current clock and timestamp strings into display text: compact and dashed renderings
 * of now, relative labels such as 今天/昨天/前天 for server timestamps, re-formatting between patterns,
 * millisecond conversion, and a day-by-day list with Chinese weekday names. Each method builds its
 * own SimpleDateFormat, so no formatter is shared between calls. The only shared state is
 * tempDate, which isVisibility reads and overwrites. The relative-label methods parse the input,
 * set start-of-day bounds from the current Calendar, then compare the parsed time against them.
 * getTimeList passes each day through formatDate, which calls getWeek for the weekday suffix.
 */
package com.iflytek.scmpframebase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * @Description: 获取系统时间
 */
public class ScTimeUtil
{
    /**
     * Last timestamp seen by isVisibility. It stays null until the first successful parse and is
     * replaced on every later parse, so results depend on the order of calls from all callers.
     */
    private static Date tempDate;

    /**
     * 功能描述：格式化日期
     * 获取年月日 时分秒格式化的字符串
     */
    public static String getDate()
    {
        // Example: at 14:30:00 on 5 March 2024 this yields "20240305143000", the shape that
        // formatDateTime, parseTime and formatDateTimeForChat read back.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * 功能描述：字符串格式化日期
     * 获取格式化年月日的日期 2015-04-24 19:22:41
     */
    public static String getFullDate()
    {
        // HH is the 24-hour clock, so 2:30 PM prints as "14:30:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 功能描述：格式化日期
     * 获取当前日期 yyyyMMdd
     */
    public static String getBirthDate()
    {
        // Date only, e.g. "20240305", with no time part.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * 功能描述：格式化时间
     * 获取当前格式化时间 yyyyMMddHHmmss
     */
    public static String getTime()
    {
        Date now = new Date();
        return new SimpleDateFormat("yyyyMMddHHmmss").format(now);
    }

    public static String getTime(String formatString)
    {
        Date now = new Date();
        // formatString goes straight to the SimpleDateFormat constructor, so an invalid pattern
        // throws IllegalArgumentException instead of returning a fallback string.
        return new SimpleDateFormat(formatString).format(now);
    }

    /**
     * 功能描述：将服务器时间格式化为朋友圈的格式
     *
     * @param dateString yyyyMMddHHmmss
     */
    public static String formatDateTime(String dateString)
    {
        SimpleDateFormat serverFt = new SimpleDateFormat("yyyyMMddHHmmss");
        // Null or empty input returns "" before any parsing; a string that fails the
        // yyyyMMddHHmmss pattern also returns "", after the stack trace is printed.
        if (dateString == null || "".equals(dateString))
        {
            return "";
        }

        Date t1 = null;
        try
        {
            t1 = serverFt.parse(dateString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return "";
        }

        // 发布时间格式化
        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // pubTime holds "yyyy-MM-dd HH:mm"; splitting it on the space gives the HH:mm half, e.g.
        // "2024-03-05 14:30" becomes "14:30".
        String pubTime = mFormatter.format(t1);

        Calendar today = Calendar.getInstance();
        // Midnight of the current day; only hour, minute and second are overwritten, so other
        // fields keep their values from getInstance.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        // Calendar is lenient by default, so DAY_OF_MONTH minus 1 or 2 on the 1st of a month rolls
        // back into the previous month; for example, 1 March minus 1 resolves to the last day of
        // February.
        Calendar yesterdayStart = Calendar.getInstance();
        yesterdayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesterdayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        yesterdayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayStart.set(Calendar.MINUTE, 0);
        yesterdayStart.set(Calendar.SECOND, 0);

        Calendar yesyesdayStart = Calendar.getInstance();
        yesyesdayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesyesdayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        yesyesdayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 2);
        yesyesdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesyesdayStart.set(Calendar.MINUTE, 0);
        yesyesdayStart.set(Calendar.SECOND, 0);

        // time is the same object as today, not a copy. This works only because every bound above
        // has already read today's fields; moving these two lines earlier would shift all bounds
        // to the parsed date.
        Calendar time = today;
        time.setTime(t1);

        // Only the today bound decides here. A value after today's midnight prints as HH:mm, and
        // anything earlier prints as yyyy-MM-dd. For example, "20240305143000" gives "14:30" on 5
        // March 2024 and "2024-03-05" on any later day.
        if (time.after(todayStart))
        {
            return pubTime.split(" ")[1];
        }
        else
        {
            return new SimpleDateFormat("yyyy-MM-dd").format(t1);
        }
    }

    /**
     * 功能描述：将服务器时间格式化为朋友圈的格式
     *
     * @param dateString MMM d, yyyy K:m:s a
     */
    public static String formatDateTime1(String dateString)
    {
        Locale locale = Locale.ENGLISH;
        // The English locale lets "Mar" and "PM" parse whatever the device locale is. K is the
        // 0–11 hour, so "Mar 5, 2024 2:30:00 PM" parses to 14:30.
        SimpleDateFormat serverFt = new SimpleDateFormat("MMM d, yyyy K:m:s a", locale);
        if (dateString == null || "".equals(dateString))
        {
            return "";
        }

        Date t1 = null;
        try
        {
            t1 = serverFt.parse(dateString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return "";
        }

        // 发布时间格式化
        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String pubTime = mFormatter.format(t1);

        Calendar today = Calendar.getInstance();
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        Calendar yesterdayStart = Calendar.getInstance();
        yesterdayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesterdayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        yesterdayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayStart.set(Calendar.MINUTE, 0);
        yesterdayStart.set(Calendar.SECOND, 0);

        Calendar yesyesdayStart = Calendar.getInstance();
        yesyesdayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesyesdayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        yesyesdayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 2);
        yesyesdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesyesdayStart.set(Calendar.MINUTE, 0);
        yesyesdayStart.set(Calendar.SECOND, 0);

        Calendar time = today;
        time.setTime(t1);

        // The checks run from newest to oldest. After today's midnight gives "今天 HH:mm", between
        // yesterday's and today's midnight gives "昨天", and between the day-before's and
        // yesterday's midnight gives "前天". Anything older becomes a date such as "2024年03月05日".
        if (time.after(todayStart))
        {
            return "今天 " + pubTime.split(" ")[1];
        }
        else if (time.before(todayStart) && time.after(yesterdayStart))
        {
            return "昨天 " + pubTime.split(" ")[1];
        }
        else if (time.before(yesterdayStart) && time.after(yesyesdayStart))
        {
            return "前天 " + pubTime.split(" ")[1];
        }
        else
        {
            return new SimpleDateFormat("yyyy年MM月dd日").format(t1);
        }
    }

    /**
     * 功能描述：将服务器时间解析为标准时间
     *
     * @param dateString yyyyMMddHHmmss
     */
    public static String parseTime(String dateString)
    {
        SimpleDateFormat serverFt = new SimpleDateFormat("yyyyMMddHHmmss");
        Date t1;
        try
        {
            // A value that fails yyyyMMddHHmmss returns "未知时间". A valid value such as
            // "20240305143000" returns "2024年03月05日", which drops the time.
            t1 = serverFt.parse(dateString);
            return new SimpleDateFormat("yyyy年MM月dd日").format(t1);
        }
        catch (ParseException e)
        {
            return "未知时间";
        }
    }

    /**
     * 功能描述：将服务器时间格式化为聊天显示的格式
     *
     * @param dateString yyyyMMddHHmmss
     */
    public static String formatDateTimeForChat(String dateString)
    {
        // Takes the same yyyyMMddHHmmss input as formatDateTime but uses the three-day labels of
        // formatDateTime1.
        SimpleDateFormat serverFt = new SimpleDateFormat("yyyyMMddHHmmss");
        if (dateString == null || "".equals(dateString))
        {
            return "";
        }

        Date t1 = null;
        try
        {
            t1 = serverFt.parse(dateString);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return "";
        }

        // 发布时间格式化
        SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String pubTime = mFormatter.format(t1);

        Calendar today = Calendar.getInstance();
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        Calendar yesterdayStart = Calendar.getInstance();
        yesterdayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesterdayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        yesterdayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayStart.set(Calendar.MINUTE, 0);
        yesterdayStart.set(Calendar.SECOND, 0);

        Calendar yesyesdayStart = Calendar.getInstance();
        yesyesdayStart.set(Calendar.YEAR, today.get(Calendar.YEAR));
        yesyesdayStart.set(Calendar.MONTH, today.get(Calendar.MONTH));
        yesyesdayStart.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 2);
        yesyesdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesyesdayStart.set(Calendar.MINUTE, 0);
        yesyesdayStart.set(Calendar.SECOND, 0);

        Calendar time = today;
        time.setTime(t1);

        if (time.after(todayStart))
        {
            return "今天 " + pubTime.split(" ")[1];
        }
        else if (time.before(todayStart) && time.after(yesterdayStart))
        {
            return "昨天 " + pubTime.split(" ")[1];
        }
        else if (time.before(yesterdayStart) && time.after(yesyesdayStart))
        {
            return "前天 " + pubTime.split(" ")[1];
        }
        else
        {
            // Beyond the day before yesterday, the full date and minute are kept, e.g. "2024-03-01
            // 09:05".
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(t1);
        }
    }

    /**
     * Returns true for the first parseable timestamp. After that, it returns true only when the
     * new timestamp is more than two minutes (2*60*1000 = 120000 ms) past the previous one. For
     * example, 14:30:00 then 14:32:01 gives a diff of 121000 ms and true, while 14:31:00 would
     * give 60000 and false. Empty or unparseable input returns false and leaves tempDate as it
     * was.
     */
    private static boolean isVisibility(String now)
    {
        SimpleDateFormat serverFt = new SimpleDateFormat("yyyyMMddHHmmss");
        if (now != null && !"".equals(now))
        {
            try
            {
                if (tempDate == null)
                {
                    tempDate = serverFt.parse(now);
                    return true;
                }
                else
                {
                    Date nowDate = serverFt.parse(now);
                    long nowTime = nowDate.getTime();
                    long tempTime = tempDate.getTime();
                    // tempDate is replaced before the result is returned, so each call measures
                    // against the immediately previous timestamp, not the last one that returned
                    // true.
                    tempDate = nowDate;
                    long diff = nowTime - tempTime;
                    return diff > 2 * 60 * 1000;
                }
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Deletes every character in the class, both ASCII punctuation and full-width Chinese
     * punctuation, then trims surrounding whitespace. Letters, digits and inner spaces remain,
     * e.g. "你好！ a,b " becomes "你好 ab".
     */
    public static String filter(String source) throws PatternSyntaxException
    {
        // 清除掉所有特殊字符
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);


        Matcher m = p.matcher(source);
        return m.replaceAll("").trim();
    }

    /**
     * 日期格式化
     * @param dateStr 日期字符串
     * @param pattern 传进来的日期字符串格式
     * @param mPattern 需要格式化成的日期格式
     */
    public static String getDate(String dateStr, String pattern, String mPattern)
    {
        // On ParseException the input string comes back unchanged, so the result is not guaranteed
        // to be in mPattern. For example, ("2024-03-05 14:30:00", "yyyy-MM-dd HH:mm:ss", "MM-dd")
        // gives "03-05", while "abc" returns "abc".
        try
        {
            SimpleDateFormat p = new SimpleDateFormat(pattern);
            Date parse = p.parse(dateStr);

            SimpleDateFormat m = new SimpleDateFormat(mPattern);
            dateStr = m.format(parse);
        }
        catch (ParseException ignored)
        {

        }
        return dateStr;
    }

    /**
     * 显示时间
     * @param dateStr yyyy-MM-dd HH:mm:ss
     */
    public static String showTimeV2(String dateStr)
    {
        // 今年
        String nowYear = ScDateUtil.getNowYear();

        // 今日
        String now = ScDateUtil.getBirthDate();

        // 日期
        String birth = ScDateUtil.getDate(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyyMMdd");
        // All these values come from ScDateUtil, not from this class's methods with the same
        // names, so that class's parsing and failure handling apply here.
        String birthYear = ScDateUtil.getDate(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyy");

        // The day test runs before the year test, so a value from today becomes "今天HH:mm" (no
        // space) and not "MM-dd". Other days in the current year give "MM-dd", and other years
        // give "yyyy-MM-dd".
        if (now != null && now.equals(birth))
        {
            return  "今天"+ScDateUtil.getDate(dateStr, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        }
        else if (nowYear != null && nowYear.equals(birthYear))
        {
            return ScDateUtil.getDate(dateStr, "yyyy-MM-dd HH:mm:ss", "MM-dd");
        }
        else
        {
            return ScDateUtil.getDate(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }
    }

    /**
     * 显示时间
     * @param pattern 指定数据格式
     * @param dateStr 日期字符串
     */
    public static String showTimeV2(String pattern, String dateStr)
    {
        // 今年
        String nowYear = ScDateUtil.getNowYear();

        // 今日
        String now = ScDateUtil.getBirthDate();

        // 日期
        String birth = ScDateUtil.getDate(dateStr, pattern, "yyyyMMdd");
        String birthYear = ScDateUtil.getDate(dateStr, pattern, "yyyy");

        // Same branching as the fixed-pattern overload, with the caller's pattern used to read
        // dateStr in every ScDateUtil call.
        if (now != null && now.equals(birth))
        {
            return "今天"+ScDateUtil.getDate(dateStr, pattern, "HH:mm");
        }
        else if (nowYear != null && nowYear.equals(birthYear))
        {
            return ScDateUtil.getDate(dateStr, pattern, "MM-dd");
        }
        else
        {
            return ScDateUtil.getDate(dateStr, pattern, "yyyy-MM-dd");
        }
    }


    /**
     * 转换为毫秒
     * @param time 日期字符串
     * @param pattern 日期字符串格式
     */
    public static long stringTimeToLong(String time, String pattern){
        try {
            // 解析与指定模式匹配的文本来生成日期
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            // Parsing uses the default time zone, so the same text yields different milliseconds
            // on devices in different zones. Both a parse failure and a null date return 0.
            Date date = simpleDateFormat.parse(time);
            if (date == null) {
                return 0;
            }
            return date.getTime();
        } catch (ParseException ignored) {
            return 0;
        }
    }

    /**
     * Produces one entry for each calendar day of the current year and the next, in order. Each
     * entry is "yyyy-MM-dd" plus a weekday, e.g. "2024-02-29周四". Two years give 730 entries, or
     * 731 when one of them is a leap year.
     */
    public static List<String> getTimeList()
    {
        List<String> times = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        // 格式化时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String time = simpleDateFormat.format(now.getTime());
        String [] split = time.split("-");
        // The year is read back from the formatted string. The loop bound end is inclusive, so
        // exactly two years are generated.
        int startYear = Integer.valueOf(split[0]);
        int end = startYear+1;

        for(; startYear <=end; startYear++){
            for(int month = 1; month < 13; month++){
                int d;
                if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12){
                    for(d = 1; d < 32; d++){
                        formatDate(times, startYear, month, d);
                    }
                } else if(month == 4 || month == 6 || month == 9 || month == 11){
                    for(d = 1; d < 31; d++){
                        formatDate(times, startYear, month, d);
                    }
                } else if(month == 2){
                    // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So
                    // 2024 gets 29 February days, 2100 gets 28, and 2000 gets 29.
                    if((startYear % 4 == 0 && startYear % 100 != 0) || (startYear % 400 == 0)){
                        for(d = 1; d < 30; d++){
                            formatDate(times, startYear, month, d);
                        }
                    }else{
                        for(d = 1; d < 29; d++){
                            formatDate(times, startYear, month, d);
                        }
                    }
                }
            }
        }
        return times;
    }

    /**
     * Returns today's zero-based day of the year: the days in all months before the current one,
     * plus the day of the month minus one. For example, 5 March 2024 gives 31 + 29 + 5 - 1 = 64.
     */
    public static int getCurrentTime()
    {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int start = now.get(Calendar.YEAR);
        int startMonth = now.get(Calendar.MONTH);
        //已经过去的天数
        int time = 0;
        // start begins equal to year, so this loop body does not run and the count covers only the
        // current year.
        for(; start <= year-1; start++){
            for(int month = 1; month < 13; month++){
                if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12){
                    time = time+31;
                } else if(month == 4 || month == 6 || month == 9 || month == 11){
                    time = time+30;
                } else if(month == 2){
                    if((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)){
                        time = time+29;
                    }else{
                        time = time+28;
                    }
                }
            }
        }
        // Calendar.MONTH is zero-based (March = 2), so months 1 through startMonth are exactly the
        // completed months of this year.
        for(int month = 1; month < startMonth+1; month++){
            if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12){
                time = time+31;
            } else if(month == 4 || month == 6 || month == 9 || month == 11){
                time = time+30;
            } else if(month == 2){
                if((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)){
                    time = time+29;
                }else{
                    time = time+28;
                }
            }
        }
        return time+now.get(Calendar.DAY_OF_MONTH)-1;
    }

    /**
     * Zero-pads month and day to two digits for the label. getWeek gets the unpadded form such as
     * "2024-3-5", which SimpleDateFormat still parses because numeric fields accept fewer digits.
     */
    private static void formatDate(List<String> times, int startYear, int month, int d)
    {
        String m;
        if(month <= 9){
            m = "0"+month;
        }else{
            m = String.valueOf(month);
        }
        String s;
        if(d <= 9){
            s = "0"+d;
        }else{
            s = String.valueOf(d);
        }
        times.add(startYear+"-"+m+"-"+s+getWeek(startYear+"-"+month+"-"+d));
    }


    /**
     * Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to 周日 through 周六. Only one of
     * the separate ifs matches, so wk ends with a single label. If parsing fails, the calendar
     * keeps the current time and today's weekday is returned.
     */
    public static String getWeek(String s) {
        String wk = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = simpleDateFormat.parse(s);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            wk += "周日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            wk += "周一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            wk += "周二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            wk += "周三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            wk += "周四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            wk += "周五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            wk += "周六";
        }

        return wk;

    }


}
