/*
 * Shows weekday header labels, writing each string into a cell's title text view.
 */
package com.zalsafen.mirror.widget.calendar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;

public class CalendarWeekAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CalendarWeekAdapter() {
        super(R.layout.item_calendar_week);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_title_tv, item);
    }
}
