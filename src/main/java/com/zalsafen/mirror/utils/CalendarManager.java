/*
 * Adds events, each with three alert reminders, to the device calendar through the
 * CalendarContract provider, and deletes events by title. addCalendarEvent first gets a calendar
 * id from checkAndAddCalendarAccount. That method looks up a calendar under this class's fixed
 * local account and, when none exists, inserts one as a sync adapter and looks it up again. The
 * event is then stored in the default time zone, and the reminders are attached to its new id. The
 * public operations are static and take a Context; the singleton instance holds no state.
 */
package com.zalsafen.mirror.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarManager {
    private static Uri CALANDER_URL = CalendarContract.Calendars.CONTENT_URI;//日程账户的地址
    private static Uri CALANDER_EVENT_URL = CalendarContract.Events.CONTENT_URI;//日程事件的地址
    private static Uri CALANDER_REMIDER_URL = CalendarContract.Reminders.CONTENT_URI;
    private static String CALENDARS_NAME = "sample_product";
    /**
     * The account name and type are written when the calendar is created and are also the
     * selection checkCalendarAccount searches by, so both places must use identical values for an
     * existing calendar to be found.
     */
    private static String CALENDARS_ACCOUNT_NAME = "samplecalendar@calendar.example";
    private static String CALENDARS_ACCOUNT_TYPE = "LOCAL";
    private static String CALENDARS_DISPLAY_NAME = "日程";

    /**
     * Holder is loaded on the first getInstance call, and JVM class initialization creates the
     * single instance exactly once.
     */
    private static class Holder {
        private static CalendarManager instance = new CalendarManager();
    }

    public static CalendarManager getInstance() {
        return Holder.instance;
    }

    private CalendarManager() {
    }

    /*
        添加日历账户
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        // Only a sync adapter may insert into the Calendars table, so the URI marks the caller as
        // one and names the account it acts for.
        Uri calendarUri = CALANDER_URL.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the new row id from the end of the returned URI; a null insert result
        // becomes -1, which checkAndAddCalendarAccount treats as failure.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }
    /*
      添加日历事件
     */
    public static void addCalendarEvent(Context mContext, String title, String description, long startTimeL, long endTimeL) {
        // A negative id means neither the lookup nor the creation produced a calendar, so no event
        // is inserted.
        int calId = checkAndAddCalendarAccount(mContext); //获取日历账户id
        if (calId < 0) { //获取账户id失败直接返回，添加日历事件失败
            return;
        }

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); //插入账户的id

        // The round trip through Calendar and Date returns the same milliseconds, so start and end
        // equal startTimeL and endTimeL; for example 1000 stays 1000.
        Calendar  mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTimeL);
        Date startDate=mCalendar.getTime();
        long start=startDate.getTime();
        mCalendar.setTimeInMillis(endTimeL);
        Date endDate=mCalendar.getTime();
        long end=endDate.getTime();
        event.put(CalendarContract.Events.DTSTART, start);//开始时间
        event.put(CalendarContract.Events.DTEND, end);//结束时间
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());  //这个是时区，必须有

        Uri newEvent = mContext.getContentResolver().insert(CALANDER_EVENT_URL, event); //添加事件
        if (newEvent == null) { //添加日历事件失败直接返回
            return;
        }
        Uri uri = null;
        // Three reminders are added at 5, 4 and 3 minutes before the start (i = 0, 1, 2); a
        // reminder insert that returns null does not stop the loop.
        for(int i=0;i<3;i++){
            //事件提醒的设定
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
            values.put(CalendarContract.Reminders.MINUTES, 5-i);
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            uri = mContext.getContentResolver().insert(CALANDER_REMIDER_URL, values);
        }
    }

    /*
        检查是否有现有账户，有直接返回，没有先创建一个再返回
     */
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // The new calendar's id comes from a second query rather than from addId, which is
                // only tested for success, so the value returned is read from the _ID column as an
                // int, or is -1 if that query finds nothing.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }
    /*
     检查是否存在现有账户
    */
    private static int checkCalendarAccount(Context context) {
        // Only calendars of this app's own account count, and the _ID of the first row returned
        // is used.
        Cursor cursor = context.getContentResolver().query(CALANDER_URL, null,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                        + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
        try {
            if (cursor == null) { //查询返回空值
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) { //存在现有账户，取第一个账户的id返回
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            // The finally block closes the cursor on every return path, including the early -1
            // returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    
    /**
     * Queries every event in every calendar with no selection, compares titles in code by exact
     * equality, and deletes each match, so events with that title outside this class's calendar
     * are removed too. A null or empty title matches nothing.
     */
    public static void deleteCalendarEvent(Context context,String  title) {

          // 这里仅指定了 查询URI 其他都是null，所以直接得到全部信息
        Cursor eventCursor = context.getContentResolver().query(CALANDER_EVENT_URL, null, null, null, null);
        try {
             if (eventCursor == null) {
                return;
                }
                  if (eventCursor.getCount() > 0) {
                     //遍历所有事件，找到title跟需要查询的title一样的项
                       for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {   
                          String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));   
                          if (!TextUtils.isEmpty(title)&&title.equals(eventTitle)) {
                            int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));//取得id
                          Uri deleteUri = ContentUris.withAppendedId(CALANDER_EVENT_URL, id);
                         int rows = context.getContentResolver().delete(deleteUri, null, null);
                         // A -1 result ends the scan early; any other count, including 0, moves on
                         // to the next event.
                         if (rows == -1) {
                             //事件删除失败
                            return;
                                     }
                                      }
                             }
                   }
            } finally {
               if (eventCursor != null) {
                    eventCursor.close();
                }
             }
    }
}
