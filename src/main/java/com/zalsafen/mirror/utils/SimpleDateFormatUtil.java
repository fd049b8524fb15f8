/*
 * Formats and parses dates with SimpleDateFormat instances cached per pattern string, using
 * "yyyy-MM-dd" by default. getSimpleDateFormat creates each pattern's formatter once under a
 * class-wide lock. formatDate and parseDate then lock that formatter while using it, since
 * SimpleDateFormat keeps mutable state and is not thread-safe. main times the cached path against
 * building a new formatter per call.
 */
package com.zalsafen.mirror.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SimpleDateFormatUtil {
    /**
     * Created lazily on first lookup and keyed by the exact pattern string, so differently written
     * patterns get separate formatters.
     */
    private static HashMap<String, SimpleDateFormat> dataFormatMap;
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    public SimpleDateFormatUtil() {
    }

    public static String formatDate() {
        return formatDate("yyyy-MM-dd", new Date());
    }

    public static synchronized SimpleDateFormat getSimpleDateFormat(String format) {
        if (dataFormatMap == null) {
            dataFormatMap = new HashMap(10);
        }

        if (dataFormatMap.containsKey(format)) {
            return (SimpleDateFormat)dataFormatMap.get(format);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            dataFormatMap.put(format, dateFormat);
            return dateFormat;
        }
    }

    /**
     * Ten rounds, each formatting 100000 times with "yyyyMMddHHmmss" through the cache and then
     * through normalFormatDate, printing elapsed milliseconds to stdout and stderr respectively.
     */
    public static void main(String[] args) {
        for(int i = 0; i < 10; ++i) {
            long s = System.currentTimeMillis();

            int s1;
            for(s1 = 0; s1 < 100000; ++s1) {
                formatDate("yyyyMMddHHmmss");
            }

            System.out.println("用时" + (System.currentTimeMillis() - s) + "毫秒");
            s = System.currentTimeMillis();

            for(s1 = 0; s1 < 100000; ++s1) {
                normalFormatDate("yyyyMMddHHmmss");
            }

            System.err.println("用时" + (System.currentTimeMillis() - s) + "毫秒");
        }

    }

    public static String normalFormatDate(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date());
    }

    public static Date parseDate(String source) {
        return parseDate("yyyy-MM-dd", source);
    }

    public static String formatDate(String format) {
        return formatDate(format, new Date());
    }

    public static Date parseDate(String format, String source) {
        Date date = null;

        try {
            SimpleDateFormat dateFormat = getSimpleDateFormat(format);
            synchronized (dateFormat) {
                date = dateFormat.parse(source);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }

        return date;
    }

    public static String formatDate(Date date) {
        return formatDate("yyyy-MM-dd", date);
    }

    public static String formatDate(String format, Date date) {
        SimpleDateFormat dateFormat = getSimpleDateFormat(format);
        synchronized (dateFormat) {
            return dateFormat.format(date);
        }
    }
}
