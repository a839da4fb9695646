package com.bririlin.wisdomschool.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the server's times, which are Unix seconds as text (e.g. "1734400000").
 */
public class DateUtils {

    private static String format(String times, String pattern) {
        try {
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(times.trim()) * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    /** Date only, e.g. "2024-12-17". */
    public static String timeNO(String times) {
        return format(times, "yyyy-MM-dd");
    }

    /** Date and time, e.g. "2024-12-17 09:46". */
    public static String timeNoSecond(String times) {
        return format(times, "yyyy-MM-dd HH:mm");
    }

    /** Year and month of a timeline row, e.g. "2024年12月". */
    public static String timeNoDay(String times) {
        return format(times, "yyyy年MM月");
    }

    /** Day of month of a timeline row, e.g. "17". */
    public static String timeDay(String times) {
        return format(times, "dd");
    }

    /** Time since then: "刚刚", "N分钟前", "N小时前", "N天前", and "7天前" for a week or more. */
    public static String getStandardDate(String times) {
        long then;
        try {
            then = Long.parseLong(times.trim());
        } catch (Exception e) {
            return "";
        }
        long diff = System.currentTimeMillis() / 1000L - then;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 7 * 86400) {
            return diff / 86400 + "天前";
        }
        return "7天前";
    }

    /** Turns a "yyyy-MM-dd-HH-mm-ss" time into Unix seconds as text. */
    public static String toUnixSeconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").parse(time).getTime() / 1000L);
        } catch (ParseException e) {
            return "";
        }
    }
}
