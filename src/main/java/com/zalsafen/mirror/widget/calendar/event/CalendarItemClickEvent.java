/*
 * Carries the tapped day item; CalendarDataAdapter posts it after the select event but does not
 * subscribe to it.
 */
package com.zalsafen.mirror.widget.calendar.event;

import com.zalsafen.mirror.widget.calendar.CalendarItem;

public class CalendarItemClickEvent {
    private CalendarItem item;

    public CalendarItemClickEvent(CalendarItem item) {
        this.item = item;
    }

    public CalendarItem getItem() {
        return item;
    }
}
