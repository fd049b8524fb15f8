/*
 * Converts between dates, weekdays and durations for display. Date strings use the "yyyy年MM月dd日"
 * form, and one shared static SimpleDateFormat both parses and formats them. Weekday names come
 * from two tables ordered Sunday first, matching Calendar.DAY_OF_WEEK minus one. getCurrentDate,
 * getCurrentDay, getCurDay, getCurMonth and getCurYear read the Calendar captured when the class
 * loads, so they keep reporting that day, while the other current-time methods read the clock on
 * each call. Parse failures are printed and replaced by a fallback value rather than thrown.
 */
package com.zalsafen.mirror.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 时间转化Util
 */

public class TimeUtil {

    //将yyyy年MM月dd日的日期格式转化为yyyy-MM-dd格式的String
    public static String changeFormatDate(String date) {
        // Parses with the shared "yyyy年MM月dd日" format and re-emits the date as "yyyy-MM-dd". On a
        // ParseException the stack trace is printed and null is returned.
        SimpleDateFormat formatIs = new SimpleDateFormat("yyyy-MM-dd");
        String result = null;
        try {
            result = formatIs.format(dateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<String> getBeforeDateListByNow() {
        List<String> dateList = new ArrayList<>();
        // Offsets -6 through 0 give seven strings, oldest first and ending with today. Each comes
        // from a fresh Calendar, so one offset never adds onto the next.
        for (int i = -6; i <= 0; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i);
            String dStr = dateFormat.format(calendar.getTime());
            dateList.add(dStr);
        }
        return dateList;
    }


    public static String getCurWeekDay(String date) {
        int i = 0;
        try {
            Date date2 = dateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date2);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
            // weekStrings directly. An unparsable date leaves index 0 and yields "日".
            i = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (i < 0) {
                i = 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weekStrings[i];
    }

    //今天返回当前时间，昨天返回“昨天”，其余返回星期（星期日对应下标0，星期六对应下标6）
    public static String getWeekStr(String date) {
        // The comparison is between formatted strings, so date must use the exact "yyyy年MM月dd日"
        // form, zero padding included, to match today or yesterday.
        String curTime = dateFormat.format(Calendar.getInstance().getTime());
        // "Today" and "yesterday" below both come from a fresh Calendar.
        if (curTime.equals(date)) return getCurTime();

        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.DATE, -1);
        String yesTime = dateFormat.format(cal1.getTime());
        if (yesTime.equals(date)) return "昨天";

        int i = 0;
        try {
            Date date2 = dateFormat.parse(date);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            i = cal2.get(Calendar.DAY_OF_WEEK) - 1;
            if (i < 0) {
                i = 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Older dates map to "周日" through "周六", and a parse failure falls back to "周日".
        return rWeekStrings[i];
    }

    //按指定格式得到当前的时间
    public static String getCurDateTime(String type) {
        // type is any SimpleDateFormat pattern, and an invalid pattern makes the constructor throw
        // IllegalArgumentException.
        SimpleDateFormat dd = new SimpleDateFormat(type);//获取当前时间
        Date date = new Date(System.currentTimeMillis());
        return dd.format(date);
    }

    public static String getCurTime() {
        // format receives a long, which DateFormat accepts as milliseconds since the epoch, giving
        // a result such as "今天 09:05".
        return "今天 " + new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
    }

    /**
     * Every parse and format of the 年月日 strings in this class goes through this object, so all
     * string dates here must follow this pattern exactly.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Captured once when the class loads. getCurrentDate, getCurrentDay and the
     * getCur* methods all read this fixed instant.
     */
    private static Calendar mCalendar = Calendar.getInstance();

    /**
     * Reflects the load-time Calendar, not the clock, so the date it returns does not change after
     * midnight passes.
     */
    public static String getCurrentDate() {
        return dateFormat.format(mCalendar.getTime());
    }

    public static int getCurrentDay() {
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 毫秒转换成天、小时、分钟、秒
     *
     * @param millis    毫秒值
     * @param precision 精度（1:天，2:小时，3:分钟，4:秒）
     * @return 如1天2小时
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        // A non-positive precision returns null, and values above 4 behave as 4.
        if (precision <= 0) return null;
        precision = Math.min(precision, 4);
        String[] units = {"天", "小时", "分钟", "秒"};
        if (millis == 0) return "0" + units[precision - 1];
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        int[] unitLen = {86400000, 3600000, 60000, 1000};
        // A span shorter than the smallest unit shown returns, for example, "0分钟" for 59000 ms at
        // precision 3, and any minus sign already appended is discarded.
        if (millis < unitLen[precision - 1]) return "0" + units[precision - 1];
        // Each unit's count is taken by integer division and then subtracted, and zero counts are
        // skipped. So 90061000 ms at precision 4 gives "1天1小时1分钟1秒", and at precision 2 it gives
        // "1天1小时" with the rest truncated.
        for (int i = 0; i < precision; i++) {
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 毫秒转换成天、小时、分钟、秒，以符号作为单位
     */
    public static String millis2FitTimeSpanSymbol(long millis, int precision) {
        if (precision <= 0) return null;
        precision = Math.min(precision, 4);
        // Days, hours and minutes all use a single quote and seconds use two, so 125000 ms at
        // precision 4 gives "2'5''". Otherwise the steps match millis2FitTimeSpan.
        String[] units = {"'", "'", "'", "''"};
        if (millis == 0) return "0" + units[precision - 1];
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        int[] unitLen = {86400000, 3600000, 60000, 1000};
        if (millis < unitLen[precision - 1]) return "0" + units[precision - 1];
        for (int i = 0; i < precision; i++) {
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Index 0 is Sunday in both tables, matching the Calendar.DAY_OF_WEEK - 1 index computed in
     * getCurWeekDay and getWeekStr.
     */
    private static String[] weekStrings = {"日", "一", "二", "三", "四", "五", "六"};
    private static String[] rWeekStrings = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static long getTodayZero1() {
        long currentTime = System.currentTimeMillis();
        // When local time is 01:30, (currentTime + timeZone) modulo one day is 5400000 ms, so the
        // result lands 1.5 hours before now.
        long timeZone = TimeZone.getDefault().getOffset(currentTime);
        // Subtracts the time elapsed since local midnight. The zone offset at the current instant
        // is used, so daylight-saving shifts are applied.
        long todayZero = currentTime - (currentTime + timeZone) % (24 * 60 * 60 * 1000);
        return todayZero;
    }

    public static long getTodayZero() {
        long todayZero1 = 0;
        long currentTimeMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 0);
        // Zeroing the four time-of-day fields of a Calendar in the default zone gives today's
        // local midnight in epoch milliseconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        todayZero1 = calendar.getTimeInMillis();
        return todayZero1;
    }

    public static Date getTodayZeroDate() {
        Calendar calendar = Calendar.getInstance();
        // The default time zone decides which midnight this Date stands for.
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Milliseconds are cleared as well.
        return calendar.getTime();
    }

    /**
     * 根据时间戳格式化时间
     *
     * @param time 时间戳
     * @param type 格式化时间格式
     * @return String
     */
    public static String getCustomCurrentDate(String type, long time) {
        // Formats any epoch-millisecond time with a pattern the caller supplies, in the default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date nowdate = new Date(time);
        return sdf.format(nowdate);
    }

    /**
     * 根据格式获取当前时间
     *
     * @param type 时间格式
     * @return String
     */
    public static String getCustomCurrentDate(String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date nowdate = new Date(System.currentTimeMillis());

        return sdf.format(nowdate);
    }

    public static int getCurDay() {
        int day = 1;
        try {
            final String dateTime = mCalendar.getTime().toString();
            // The load-time date is formatted and then parsed back, so the result is that date's
            // day of the month, and 1 is returned if parsing fails.
            String curTime = getCurrentDate();
            Date date2 = dateFormat.parse(curTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date2);
            day = cal.get(Calendar.DATE);//dd
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    public static int getDayOfMonth(String year, String month) {
        // Both arguments must be decimal strings, or parseInt throws. Calendar is lenient by
        // default, so day 0 rolls back: month "2" gives February's last day (28 or 29), and month
        // "0" gives 31, from the previous year's December.
        int y = Integer.parseInt(year);
        int m = Integer.parseInt(month);
        Calendar time = Calendar.getInstance();
        time.set(y, m, 0);//日设为0即上个月的最后一天，month按1-12传入时得到该月的天数
        return time.get(Calendar.DAY_OF_MONTH);
    }


    public static int getCurMonth() {
        int day = 1;
        try {
            final String dateTime = mCalendar.getTime().toString();
            String curTime = getCurrentDate();
            Date date2 = dateFormat.parse(curTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date2);
            // Calendar.MONTH is zero-based, so this returns 0 for January through 11 for December.
            // The fallback on a parse failure is 1.
            day = cal.get(Calendar.MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    public static int getCurYear() {
        int day = 2018;
        try {
            final String dateTime = mCalendar.getTime().toString();
            String curTime = getCurrentDate();
            Date date2 = dateFormat.parse(curTime);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date2);
            day = cal.get(Calendar.YEAR);
            // Years below 2018 are raised to 2018, the same value returned when parsing fails.
            if(day<2018){
                day = 2018;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }


    /**
     * 根据 yyyy年MM月dd日 格式的日期列表得到对应的日（dd）列表
     */
    public static List<Integer> dateListToDayList(List<String> time) {
        // One Calendar is reused across all iterations. Entries that fail to parse are skipped, so
        // the result can be shorter than the input and positions no longer line up. A null list
        // throws NullPointerException.
        Calendar cal = Calendar.getInstance();
        List<Integer> result = new ArrayList<>();
        for (String s : time) {
            try {
                Date date2 = dateFormat.parse(s);
                cal.setTime(date2);
                int day = cal.get(Calendar.DATE);//dd
                result.add(day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String formalHMS(Integer time) {
        if (time == null)
            return "00:00:00";
        if (time <= 0) return "00:00:00";
        int countTime = time.intValue();
        String s = "";
        int minutes = countTime / 60;
        // Under an hour the hour field is a literal "00", so 125 gives "00:02:05". From one hour
        // up, 3725 gives "01:02:05", and 360000 seconds (100 hours) or more is capped at
        // "99:59:59".
        if (minutes < 60) {
            int seconds = countTime % 60;
            s = "00:" + unitFormat(minutes) + ":" + unitFormat(seconds);
        } else {
            int hour = minutes / 60;
            if (hour > 99) return "99:59:59";
            minutes = minutes % 60;
            int seconds = countTime - hour * 3600 - minutes * 60;
            s = unitFormat(hour) + ":" + unitFormat(minutes) + ":" + unitFormat(seconds);
        }
        return s;
    }

    public static String formalHMSChinese(Integer time, boolean isMSshow) {
        if (time == null)
            return isMSshow ? "00''00''00" : "00时00分00秒";
        if (time <= 0) return isMSshow ? "00''00''00" : "00时00分00秒";
        int countTime = time.intValue();
        String s = "";
        int minutes = countTime / 60;
        // isMSshow chooses '' separators over 时/分/秒, so 3725 gives "01''02''05" or "01时02分05秒".
        // The zero and cap cases follow formalHMS.
        if (minutes < 60) {
            int seconds = countTime % 60;
            s = isMSshow ? ("00''" + unitFormat(minutes) + "''" + unitFormat(seconds)) :
                    ("00时" + unitFormat(minutes) + "分" + unitFormat(seconds) + "秒");
        } else {
            int hour = minutes / 60;
            if (hour > 99) return isMSshow ? "99''59''59" : "99时59分59秒";
            minutes = minutes % 60;
            int seconds = countTime - hour * 3600 - minutes * 60;
            s = isMSshow ? (unitFormat(hour) + "''" + unitFormat(minutes) + "''" + unitFormat(seconds)) :
                    (unitFormat(hour) + "时" + unitFormat(minutes) + "分" + unitFormat(seconds) + "秒");
        }
        return s;
    }

    /**
     * 将秒转换为  07'08''的格式
     */
    public static String formalMS(Integer time) {
        if (time == null)
            return "00'00''";
        if (time <= 0) return "00'00''";
        int countTime = time.intValue();
        String s = "";
        int minutes = countTime / 60;
        // Only the minutes within the hour and the seconds are shown, so 3725 gives "02'05''" with
        // the hour left out, and 100 hours or more gives "59'59''".
        if (minutes < 60) {
            int seconds = countTime % 60;
            s = unitFormat(minutes) + "'" + unitFormat(seconds) + "''";
        } else {
            int hour = minutes / 60;
            if (hour > 99) return "59'59''";
            minutes = minutes % 60;
            int seconds = countTime - hour * 3600 - minutes * 60;
            s = unitFormat(minutes) + "'" + unitFormat(seconds) + "''";
        }
        return s;
    }

    private static String unitFormat(int i) {
        String retStr = null;
        // Pads 0 to 9 with a leading zero, while 10 and above and negative values are printed as
        // they are.
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }
}
