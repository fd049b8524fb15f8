package com.zalsafen.mirror.widget.calendar.multi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiWeekView;

/**
 * Multi-select week view drawn as a single row. Selected days next to a selected neighbour are
 * joined into a band.
 */
public class CustomMultiWeekView extends MultiWeekView {
    /**
     * 选中圆半径
     */
    private int radius;

    public CustomMultiWeekView(Context context) {
        super(context);
    }

    /**
     * 绘制选中的日期
     *
     * @param canvas      canvas
     * @param calendar    日历日历calendar
     * @param x           日历Card x起点坐标
     * @param isSelectPre 是否选中前一个Calendar
     * @param isSelectNext 是否选中下一个Calendar
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectPre, boolean isSelectNext) {
        /*选中的时候，两个日期范围之间*/
        final int selectLeft = x + mItemWidth / 2;
        // A single row has no y offset, so the vertical centre is just mItemHeight / 2.
        final int cy = mItemHeight / 2;

        // Both neighbours selected draws a full-width rectangle. Only the previous one draws the
        // left half plus a circle. Only the next one draws the right half plus a circle. Neither
        // draws just the circle.
        if (isSelectPre) {
            if (isSelectNext) {//两边同时满足的时候
                //绘制矩形
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                //只绘制左边半边矩形，右边则绘制完整圆
                canvas.drawRect(x, cy - radius, selectLeft, cy + radius, mSelectedPaint);
                canvas.drawCircle(selectLeft, cy, radius, mSelectedPaint);
            }
        } else {
            if (isSelectNext) {
                //绘制右边矩形，左边圆
                canvas.drawRect(selectLeft, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
                canvas.drawCircle(selectLeft, cy, radius, mSelectedPaint);
            } else {
                canvas.drawCircle(selectLeft, cy, radius, mSelectedPaint);
            }
        }
        return false;
    }

    /**
     * 初始化尺寸
     */
    @Override
    protected void onPreviewHook() {
        // Integer division happens first. A min of 100 gives 40, and a min of 72 gives 28.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;//重新定义选中圆半径
        // Stroke style makes the border circle hollow.
        mSchemePaint.setStyle(Paint.Style.STROKE);//空心画笔
    }

    /**
     * 绘制边框
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //绘制外边框
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSchemePaint);
    }

    /**
     * 绘制文本
     *
     * @param canvas       canvas
     * @param calendar     日历日历calendar
     * @param x            日历Card x起点坐标
     * @param hasScheme    是否有日程
     * @param isSelected   是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        // Text is drawn at mTextBaseLine with no y offset, since there is only one row.
        int cy = mTextBaseLine;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        // Selection takes precedence over scheme. The scheme and plain branches differ only in the
        // paint used when calendar.isCurrentMonth(), isInRange and isEnable all hold (mSchemeTextPaint versus mCurMonthTextPaint).
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);

        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && (isInRange) && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() && (isInRange) && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
