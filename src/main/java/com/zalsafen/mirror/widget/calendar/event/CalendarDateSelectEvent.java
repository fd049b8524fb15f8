/*
 * Carries the tapped day item from a cell's click listener to every registered
 * CalendarDataAdapter, which moves its selection to that date.
 */
package com.zalsafen.mirror.widget.calendar.event;

import com.zalsafen.mirror.widget.calendar.CalendarItem;

public class CalendarDateSelectEvent {
    private CalendarItem item;

    public CalendarDateSelectEvent(CalendarItem item) {
        this.item = item;
    }

    public CalendarItem getItem() {
        return item;
    }
}
