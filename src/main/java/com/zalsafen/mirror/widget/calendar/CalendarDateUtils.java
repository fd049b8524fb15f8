/*
 * Converts between yyyy-MM-dd date strings, Calendar arithmetic and weekday names for the calendar
 * widget. Each method builds its own SimpleDateFormat on every call, so no formatter state is
 * shared between calls. Parse failures are printed and swallowed: the two shifting methods then
 * return today's date, and weekdayIndex returns 0. weekdayName builds on weekdayIndex, so both
 * count weekdays Monday first.
 */
package com.zalsafen.mirror.widget.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarDateUtils {


	/**
	 * 获取日期
	 *
	 * @param entries 包含字符串日期的集合
	 * @return 日期集合
	 */
	public static List<CalendarEntity> extractDays(List<CalendarEntity> entries) {
		List<CalendarEntity> result = new ArrayList<>();
		for (CalendarEntity entry : entries) {
			String date = entry.getDate();
			// Keeps the last two characters of each date, the dd part of yyyy-MM-dd, in a new
			// entity with the same type. The input list is left unchanged, and a date shorter than
			// two characters throws.
			String day = date.substring(date.length() - 2);
			CalendarEntity vodDownloadEntry = new CalendarEntity(day, entry.getType());
			result.add(vodDownloadEntry);
		}
		return result;
	}


	/**
	 * 将一个字符串日期问题星期 xxx
	 *
	 * @param date yyyy-MM-dd
	 */
	public static String weekdayName(String date) {
		String  name = "";
		// An unparseable date gives index 0 from weekdayIndex, so it reads as 星期一.
		switch (CalendarDateUtils.weekdayIndex(date)) {
			case 0:
				name = "星期一";
				break;

			case 1:
				name = "星期二";
				break;

			case 2:
				name = "星期三";
				break;

			case 3:
				name = "星期四";
				break;

			case 4:
				name = "星期五";
				break;

			case 5:
				name = "星期六";
				break;

			case 6:
				name = "星期天";
				break;

			default:
				name = "";
		}
		return name;
	}

	/**
	 * 获取系统当前日期，格式为yyyy-MM-dd
	 *
	 * @return 系统当前日期
	 */
	public static String today() {
		// Formats the current time in the default locale and time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date currentTime = new Date();
		String dateString = simpleDateFormat.format(currentTime);
		return dateString;
	}

	/**
	 * 移动这段时间
	 * 如果是正的 date1 在date更新的日期的时候
	 * 如果是负的 date1 在date更早的日期的时候
	 */
	public static String shiftDate(String date, int dayNumber) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(formatter.parse(date));
			// On a parse failure this add is skipped and the calendar still holds the current
			// time, so the result is today's date. Adding across a month start rolls the month:
			// the 1st shifted by -1 gives the last day of the previous month.
			calendar.add(Calendar.DAY_OF_MONTH, dayNumber);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String result = formatter.format(calendar.getTime());
		return result;
	}

	/**
	 * 获取当前星期名称
	 *
	 * @return 当前星期的名称
	 */
	public static String currentWeekdayName() {
		String[] weekNames = new String[] {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar cal = Calendar.getInstance();
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes this
		// Sunday-first array.
		int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return weekNames[week];
	}


	/**
	 * 获取Ｅ格式的星期描述
	 *
	 * @return 星期描述
	 */
	public static String formatWeekday(long ms) {
		// "E" gives the short weekday name in the default locale, so the text follows the device
		// language.
		SimpleDateFormat format = new SimpleDateFormat("E");
		try {
			return format.format(new Date(ms));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}



	/**
	 * 输入日期 返回返回星期index
	 */
	public static int weekdayIndex(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat weekSdf = new SimpleDateFormat("E", Locale.CHINA);
		int index = 0;
		try {
			// "E" is formatted with a Chinese locale, so the short names below match whatever the
			// device language is.
			String s = weekSdf.format(sdf.parse(date));
			// Monday maps to 0 and Sunday to 6. An unmatched string or a parse failure leaves
			// index at 0.
			switch (s) {
				case "周一": index = 0;break;
				case "周二": index = 1;break;
				case "周三": index = 2;break;
				case "周四": index = 3;break;
				case "周五": index = 4;break;
				case "周六": index = 5;break;
				case "周日": index = 6;break;

			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return index;
	}


	/**
	 * Adds dayDelta days to the current time and formats the result with the caller's pattern in
	 * US locale. dateString is that pattern, not a date, and an invalid pattern throws from the
	 * SimpleDateFormat constructor.
	 */
	public static  String dateAfterDays(int dayDelta, String dateString) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DATE, dayDelta); //计算出n天后的日期
		Date date = calendar.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat(dateString, Locale.US);
		return formatter.format(date);
	}

	/**
	 * 获取两个日期中间的日期
	 *
	 * @param date1 日期1
	 * @param date2 日期2
	 * @return 日期1和日期2中间的所有日期
	 */
	public static List<String> datesBetween(String date1, String date2) {
		List<String> result = new ArrayList<>();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		try {
			Date startDate = formatter.parse(date1);
			Date endDate = formatter.parse(date2);
			// The millisecond gap is rounded to whole days, and both ends are included: two days
			// apart gives 3 dates. An end before the start, or a parse failure, gives an empty
			// list.
			int days = (int) Math.round((endDate.getTime() - startDate.getTime()) / (1000.0 * 3600 * 24));
			for (int i = 0; i < days + 1; i++) {
				// The calendar is reset from date1 on every pass, so offset i is always counted
				// from the start date.
				calendar.setTime(formatter.parse(date1));
				calendar.add(Calendar.DAY_OF_MONTH, i);
				result.add(formatter.format(calendar.getTime()));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 将一个日期向前移动n天
	 */
	public static String minusDays(String date, int dayNumber) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(formatter.parse(date));
			// The count is negated before it is added, so a negative dayNumber moves later. A
			// parse failure returns today's date, as in shiftDate.
			calendar.add(Calendar.DAY_OF_MONTH, -dayNumber);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String result = formatter.format(calendar.getTime());
		return result;
	}




}
