// Stand-in for CalendarView (com.haibin.calendarview): shared state of the month/week views: the paints and cell
// sizes subclasses draw with, the multi-selection (toggled by tapping a cell) and the 1971..2055 range.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseView extends View {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    protected Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFE1E1E1);
    protected Paint mSchemePaint = fillPaint(0xFFFFFFFF);
    protected Paint mSelectedPaint = fillPaint(0x80CFCFCF);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(0xFF111111);
    protected Paint mCurDayTextPaint = textPaint(Color.RED);
    protected int mItemHeight = (int) (56 * DENSITY);
    protected int mItemWidth;
    /** The text baseline inside a cell, measured from its top (an int here, so that y + mTextBaseLine is an int). */
    protected int mTextBaseLine;

    /** The calendars laid out in the grid, row by row, seven per row. */
    protected List<Calendar> mItems = new ArrayList<>();
    protected final Set<Calendar> mSelectedCalendars = new HashSet<>();

    public BaseView(Context context) {
        super(context);
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextSize(14 * DENSITY);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(2 * DENSITY);
        return p;
    }

    /** Called before drawing, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    protected final boolean isInRange(Calendar calendar) {
        return calendar != null && calendar.getYear() >= 1971 && calendar.getYear() <= 2055;
    }

    /** True when a listener blocks this day; this stand-in has no intercept listener, so nothing is blocked. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    protected boolean isCalendarSelected(Calendar calendar) {
        return mSelectedCalendars.contains(calendar);
    }

    public List<Calendar> getSelectedCalendars() {
        return new ArrayList<>(mSelectedCalendars);
    }

    /** Updates the cell sizes and baseline for the current width, then runs onPreviewHook. */
    protected void measureCells() {
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = (int) (mItemHeight / 2f - (fm.ascent + fm.descent) / 2f);
        onPreviewHook();
    }

    /** Draws one cell through the subclass: selection first, then scheme, then the day text. */
    protected abstract void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                     boolean isSelected, boolean isPreSelected, boolean isNextSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureCells();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = isCalendarSelected(c);
            boolean pre = selected && i > 0 && isCalendarSelected(mItems.get(i - 1));
            boolean next = selected && i + 1 < mItems.size() && isCalendarSelected(mItems.get(i + 1));
            drawCell(canvas, c, x, y, c.hasScheme(), selected, pre, next);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || mItemWidth <= 0) return super.onTouchEvent(event);
        int col = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
        int index = (int) (event.getY() / mItemHeight) * 7 + col;
        if (col < 0 || col > 6 || index < 0 || index >= mItems.size()) return true;
        Calendar c = mItems.get(index);
        if (!isInRange(c) || onCalendarIntercept(c)) return true;
        if (!mSelectedCalendars.remove(c)) mSelectedCalendars.add(c);
        invalidate();
        return true;
    }

    /** A Calendar bean for the given date, with today's and the shown month's flags set. */
    protected static Calendar day(java.util.Calendar date, int shownMonth) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        Calendar c = new Calendar();
        c.setYear(date.get(java.util.Calendar.YEAR));
        c.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        c.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        c.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        c.setCurrentMonth(shownMonth < 0 || date.get(java.util.Calendar.MONTH) == shownMonth);
        c.setCurrentDay(date.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                && date.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
        return c;
    }
}
