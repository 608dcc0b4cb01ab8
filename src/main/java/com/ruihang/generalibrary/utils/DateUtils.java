/*
 * Turns a data item's time string into a Date and formats it for display, either with a pattern or
 * as a relative age. getDataDate accepts epoch milliseconds or text timestamps and returns null
 * for anything it cannot read. formatDate and timeAgo then turn that null into an empty string.
 */
package com.ruihang.generalibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期：数据中的时间（"yyyy-MM-dd HH:mm:ss" 或毫秒数）转 Date，再格式化显示
 */
public class DateUtils {

    /**
     * 带时间的数据，getDataTime 返回其时间字符串
     */
    public interface IDataTime {
        String getDataTime();
    }

    public static Date getDataDate(IDataTime data) {
        String time = data == null ? null : data.getDataTime();
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // A digits-only string is read as milliseconds since the epoch. Digits too long for a long
        // throw NumberFormatException.
        if (time.matches("\\d+")) {
            return new Date(Long.parseLong(time));
        }
        try {
            // Strings longer than 16 characters are parsed with seconds (19 characters), shorter
            // ones without. parse reads from the start and may ignore trailing text; a string that
            // does not match gives null.
            return new SimpleDateFormat(time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * pattern 为空时用 "yyyy-MM-dd HH:mm"；date 为 null 时为空串
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy-MM-dd HH:mm" : pattern, Locale.CHINA).format(date);
    }

    /**
     * 刚刚、N分钟前、N小时前、N天前，一周以上为月-日
     */
    public static String timeAgo(Date date) {
        if (date == null) {
            return "";
        }
        // Integer division floors the age, so 150 minutes gives "2小时前". A future date gives a
        // negative count and therefore "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            // Covers 1 to 6 full days. From 10080 minutes on, a month-day date is shown instead.
            return minutes / (24 * 60) + "天前";
        }
        return formatDate(date, "MM-dd");
    }
}
