/*
 * Each item is one month's list of CalendarItem, shown as a page holding its own RecyclerView.
 * Each bind pads the month so its first date falls in the right column of a Monday-first
 * seven-column grid. It then hands the list to a new CalendarDataAdapter, with month titles
 * spanning the whole row.
 */
package com.zalsafen.mirror.widget.calendar.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.utils.date.DateUtils;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.calendar.CalendarEntity;
import com.zalsafen.mirror.widget.calendar.CalendarItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.List;

public class CalendarRvPagerAdapter extends BaseQuickAdapter<List<CalendarItem>, BaseViewHolder> {

    public CalendarRvPagerAdapter() {
        super(R.layout.fragment_normal_recycleview);
    }

    //以周一为每周第一天，在前面补齐空白占位
    private void padLeadingDays(List<CalendarItem> items) {
        // Lists that are empty or start with an entity-less item, such as a month title, are not
        // padded.
        if (items == null || items.size() == 0 || items.get(0).getEntity() == null)
            return;
        String firstDate = items.get(0).getEntity().getDate();
        if (TextUtils.isEmpty(firstDate)) return;

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(DateUtils.parseDate(firstDate, DateUtils.DATE_FORMATS[2]));
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so day_of_week - 2 gives Tuesday 1 up to
        // Saturday 5, and Sunday is set to 6; e.g. a month starting on Wednesday (4) gets 2
        // blanks.
        int day_of_week = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (Calendar.MONDAY == day_of_week) return;

        int pos;
        if (day_of_week == Calendar.SUNDAY) pos = 6;
        else pos = day_of_week - 2;
        // Each inserted blank removes the last element, so the list keeps its size and loses its
        // final entries. The list is changed in place. Afterwards its first entity has an empty
        // date, so a later call on the same list stops at the isEmpty check and does not pad
        // again.
        for (int i = 0; i < pos; i++) {
            items.add(0, new CalendarItem(3, new CalendarEntity("", 3)));
            items.remove(items.size() - 1);
        }
    }

    @Override
    public void setNewData(@Nullable List<List<CalendarItem>> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, List<CalendarItem> data) {
        // Pull-to-refresh and load-more are switched off on the page's refresh layout.
        SmartRefreshLayout refreshLayout = holder.getView(R.id.smartRefreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = holder.getView(R.id.view_normal_rv);
        recyclerView.setPadding(0, 0, 0, 0);

        // A new CalendarDataAdapter is created and bound to this page's RecyclerView on each bind.
        CalendarDataAdapter dataAdapter = new CalendarDataAdapter();//日历显示数据
        dataAdapter.bindToRecyclerView(recyclerView);
        // Padding must come before dataAdapter.setNewData(data), because that call picks the default
        // selection by index.
        padLeadingDays(data);
        dataAdapter.setNewData(data);
        // Seven columns, one per weekday; month titles (view type 2) take the full span.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = dataAdapter.getItemViewType(position);
                //月份标题占满一行
                if (viewType == 2) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }
}
