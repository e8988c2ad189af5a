/*
 * Date and time helpers for day comparisons and display strings. formatRelativeTime first brings a
 * timestamp string to 13 millisecond digits with padToMillis, then picks its wording by the age of
 * the time, falling back to calendar-day checks. isToday and isSameDay compare the year, month and
 * day-of-month fields of Calendar values in the default time zone.
 */
package com.yy.android.educommon.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间相关的工具方法
 * 
 */
public class TimeUtils {
    private static StringBuilder builder = new StringBuilder();
    private static Formatter formatter = new Formatter(builder, Locale.getDefault());
    private static final Object[] formatArgs = new Object[5];

    
    /**
     * 按天比较两个日期，如果date小于other，则返回-1；
     * 如果date等于other，则返回0；
     * 如果date大于other，则返回1。
     * @param date
     * @param other
     * @return 比较结果
     */
    @SuppressWarnings("deprecation")
    public static int compareDay(Date date, Date other) {
        // Date的getYear()等方法已被废弃，建议使用Calendar类来替代
        int year1 = date.getYear();
        int month1 = date.getMonth();
        int day1 = date.getDate();
        
        int year2 = other.getYear();
        int month2 = other.getMonth();
        int day2 = other.getDate();
        
        // Only year, month and day are read, so the time of day never affects the result. The
        // result starts at -1 and is only raised when date is later or equal at each field in
        // turn; e.g. the same year with month1 3 and month2 5 leaves -1.
        int compareResult = -1;
        if (year1 >= year2) {
            if (year1 > year2) {
                compareResult = 1;
            } else {
                // year1 == year2
                if (month1 >= month2) {
                    if (month1 > month2) {
                        compareResult = 1;
                    } else {
                        // month1 == month2
                        if (day1 >= day2) {
                            if (day1 > day2) {
                                compareResult = 1;
                            } else {
                                // day1 == day2
                                compareResult = 0;
                            }
                        }
                    }
                }
            }
        }
        return compareResult;
    }

    /**
     * 获取格式化的时间：例如2001-01-01 00:00:00
     */
    public static String formatDateTime(long time) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(time);
    }
    
    /**
     * 将时间戳补零后截取前13位，得到毫秒数的字符串
     *
     * @param timeTemp 时间戳
     * @return 13位的毫秒数字符串，参数为空时返回""
     */
    public static String padToMillis(String timeTemp) {
        if (timeTemp == null || "".equals(timeTemp)) {
            return "";
        }
        String padding = "00000000000000";
        // Appending 14 zeros and keeping 13 characters turns a 10-digit seconds value such as
        // "1400000000" into "1400000000000". A 13-digit value is unchanged, and longer input is
        // cut to 13 characters.
        timeTemp = timeTemp + padding;
        StringBuffer sb = new StringBuffer(timeTemp);
        return sb.substring(0, 13);
    }

    /**
     * 格式化时间，显示格式:刚刚/N分钟前/今天 HH:mm/昨天 HH:mm/M月d日 HH:mm:ss/yyyy年M月d日 HH:mm:ss
     *
     * @param timeTemp 时间戳，会补齐到毫秒
     * @param df       时间的格式;为空时同一年默认"M月d日 HH:mm:ss"，
     *                 否则默认"yyyy年M月d日 HH:mm:ss"
     * @return 符合格式的时间
     */
    public static String formatRelativeTime(String timeTemp, String df) {
        String time = "";
        if (timeTemp == null || "".equals(timeTemp)) {
            return time;
        }
        try {
            // 时间补齐到精确到毫秒
            long paddingTime = Long.parseLong(padToMillis(timeTemp));
            // 现在的时间
            long now_time = System.currentTimeMillis();
            // Any difference under 60000 ms, including a timestamp in the future, gives "刚刚".
            if (now_time - paddingTime < 1000 * 60) {// 1分钟之内
                time = "刚刚";
            } else if (now_time - paddingTime < 1000 * 60 * 60) {// 一小时之内
                // Whole minutes are truncated: 150000 ms gives 150000 / 1000 / 60 = 2, which shows
                // as "2分钟前".
                long minute = (now_time - paddingTime) / 1000 / 60;
                time = minute + "分钟前";
            } else {// 在1小时之后
                Calendar now = Calendar.getInstance();
                Calendar subject = Calendar.getInstance();
                subject.setTimeInMillis(paddingTime);// 目标时间
                // Cloning now and subtracting a day lets Calendar roll across the end of a month
                // or year, e.g. 1 March gives the last day of February.
                Calendar yesterday = (Calendar) now.clone();
                yesterday.add(Calendar.DAY_OF_MONTH, -1);
                // 判断目标时间是否在今天
                if (subject.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        && subject.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                        && subject.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                    time = new SimpleDateFormat("今天 HH:mm")
                            .format(subject.getTime());
                } else if (subject.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                        && subject.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                        && subject.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)) {
                    time = new SimpleDateFormat("昨天 HH:mm").format(subject
                            .getTime());
                } else {
                    if (subject.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {// 判断在同一年如果是，则不显示年了
                        // df is only used for dates before yesterday. A null or empty df picks a
                        // default pattern that leaves out the year when it matches the current
                        // year.
                        if (df == null || df.equalsIgnoreCase("")) {
                            df = "M月d日 HH:mm:ss";
                        }
                        time = new SimpleDateFormat(df).format(subject
                                .getTime());
                    } else {
                        if (df == null || df.equalsIgnoreCase("")) {
                            df = "yyyy年M月d日 HH:mm:ss";
                        }
                        time = new SimpleDateFormat(df).format(subject
                                .getTime());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        return time;
    }
    
    /**
     * 是否是今天
     * @param cal
     * @return 是否是今天
     */
    public static boolean isToday(Calendar cal) {
        // Compares against the current moment in the default time zone.
        return isSameDay(Calendar.getInstance(), cal);
    }
    
    /**
     * 判断时间是不是在同一天
     * @param cal1
     * @param cal2
     * @return 是否在同一天
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Each calendar is read through its own fields, so calendars in different time zones are
        // compared by their local dates.
        return !(cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)
                || cal1.get(Calendar.MONTH) != cal2.get(Calendar.MONTH) || cal1.get(Calendar.DAY_OF_MONTH) != cal2.get(Calendar.DAY_OF_MONTH));
    }
    
    /**
     * 格式化时间为"HH:mm"
     * @param longtime 毫秒
     * @return 格式化后的时间
     */
    public static String formatHourMinute(long longtime) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(longtime);//以毫秒设置时间
        int year = cal.get(Calendar.YEAR);
        int onthOfYear = cal.get(Calendar.MONTH) + 1;
        int dayDfMonth = cal.get(Calendar.DAY_OF_MONTH); //获取月中第几天
        int hourOfDay = cal.get(Calendar.HOUR_OF_DAY); //获取时
        int minute = cal.get(Calendar.MINUTE); //获取分钟
        // Only the hour and minute reach the result, each padded to two digits, e.g. 9:05 gives
        // "09:05".
        return String.format("%02d:%02d", hourOfDay ,minute);
    }
    
    /**
     * 是否是今天
     * @param longtime 毫秒
     * @return 是否是今天
     */
    public static boolean isToday(long longtime) {
        Calendar cal = Calendar.getInstance();
        // Wraps the millisecond value in a Calendar so that the Calendar overload does the
        // comparison.
        cal.setTimeInMillis(longtime);//以毫秒设置时间
        return isToday(cal);
    }
}
