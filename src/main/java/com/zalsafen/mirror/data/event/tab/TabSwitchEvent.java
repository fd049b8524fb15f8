package com.zalsafen.mirror.data.event.tab;

import com.zalsafen.mirror.data.event.BaseEvent;

/**
 * Asks MainActivity to show the tab at index (0 home, 1 course, 2 plan, 3 mine).
 */
public class TabSwitchEvent extends BaseEvent {

    private int index;

    public TabSwitchEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
