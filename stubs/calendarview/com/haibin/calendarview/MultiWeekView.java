// Stand-in for CalendarView (com.haibin.calendarview): one week row (Sunday first) with multi-selection;
// subclasses draw each cell.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiWeekView extends BaseView {

    public MultiWeekView(Context context) {
        super(context);
        // The row is fixed to the current week, Sunday first, when the view is built; CalendarView
        // fills its week views from its own delegate and honours the configured first day of the
        // week.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        for (int i = 0; i < 7; i++) {
            mItems.add(day(c, -1));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight, heightMeasureSpec));
    }

    @Override
    protected void drawCell(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                            boolean isSelected, boolean isPreSelected, boolean isNextSelected) {
        boolean drawScheme = hasScheme;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, calendar, x, hasScheme, isPreSelected, isNextSelected) && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, calendar, x, isSelected);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }

    /** Draws the selection background; return true to have the scheme drawn over it too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                       boolean isSelected);
}
