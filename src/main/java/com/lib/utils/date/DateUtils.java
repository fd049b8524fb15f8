/*
 * Formats and parses dates with a new SimpleDateFormat for each call, in the default locale, so no
 * formatter is shared between threads.
 */
package com.lib.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析。long型时间为服务器返回的秒数
 */
public class DateUtils {
    /**
     * Patterns ordered from most to least precise.
     */
    public static final String[] DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static String formatDate(long seconds, String pattern) {
        // Seconds are converted to the milliseconds that Date expects. For example, 1,000 seconds
        // becomes 1,000,000 ms.
        return formatDate(new Date(seconds * 1000L), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 无法解析时返回null
     */
    public static Date parseDate(String source, String pattern) {
        try {
            // Parsing reads from the start of the text and may ignore trailing characters.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(source);
        } catch (ParseException e) {
            return null;
        }
    }
}
