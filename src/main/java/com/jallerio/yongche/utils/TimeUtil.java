package com.jallerio.yongche.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts as the screens send and show them: "yyyy-MM-dd HH:mm" for the pickers and
 * the order times, "yyyy-MM-dd" for date ranges, "yyyy-MM-dd HH:mm:ss" for the OBD queries.
 * All use the device time zone.
 */
public class TimeUtil {

    private static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_ALL = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm
     */
    public static String getSysNowDateStr() {
        return format(FORMAT_MINUTE, new Date());
    }

    /**
     * 时间戳(毫秒, as text) 转 yyyy-MM-dd HH:mm
     */
    public static String stampToDate(String stamp) {
        return format(FORMAT_MINUTE, new Date(Long.parseLong(stamp)));
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurDateAll() {
        return format(FORMAT_ALL, new Date());
    }

    /**
     * days 天前的此刻 yyyy-MM-dd HH:mm:ss
     */
    public static String getOldDateAll(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(FORMAT_ALL, calendar.getTime());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getCurDate() {
        return format(FORMAT_DATE, new Date());
    }

    /**
     * days 天前 yyyy-MM-dd
     */
    public static String getOldDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(FORMAT_DATE, calendar.getTime());
    }

    /**
     * 一个月后的今天 yyyy-MM-dd (never before today)
     */
    public static String getCurOneMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return format(FORMAT_DATE, calendar.getTime());
    }

    /**
     * 当前年份 yyyy
     */
    public static String getCurrentYear() {
        return format("yyyy", new Date());
    }

    /**
     * yyyy-MM-dd HH:mm 转 毫秒; 0 when the text can't be read.
     */
    public static long byCarTimestringToLong(String time) {
        try {
            return new SimpleDateFormat(FORMAT_MINUTE, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 毫秒 转 yyyy-MM-dd HH:mm
     */
    public static String byCarTimeToString(long time) {
        return format(FORMAT_MINUTE, new Date(time));
    }
}
