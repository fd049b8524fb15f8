// Stand-in for CalendarView (com.haibin.calendarview): a month grid (Sunday first, leading/trailing days of the
// neighbouring months included) with multi-selection; subclasses draw each cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseView {

    public MultiMonthView(Context context) {
        super(context);
        // This stub lays out the current month as soon as it is built; in CalendarView the month
        // is set later through initMonthWithDate.
        java.util.Calendar now = java.util.Calendar.getInstance();
        initMonthWithDate(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
    }

    /** Lays out the given month (1..12) in whole weeks. */
    final void initMonthWithDate(int year, int month) {
        mItems.clear();
        // The grid holds only the weeks the month touches, e.g. a 28-day month starting on a
        // Sunday gives (0 + 28 + 6) / 7 * 7 = 28 cells, four rows, whereas CalendarView's default
        // show mode always lays out six rows.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int cells = (lead + c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7 * 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < cells; i++) {
            mItems.add(day(c, month - 1));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = mItems.size() / 7;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rows * mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                            boolean isSelected, boolean isPreSelected, boolean isNextSelected) {
        boolean drawScheme = hasScheme;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme, isPreSelected, isNextSelected) && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, calendar, x, y, isSelected);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    /** Draws the selection background; return true to have the scheme drawn over it too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);
}
