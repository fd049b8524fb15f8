/*
 * Renders one month's calendar cells in a grid: view type 2 is a month title, and items of type 1
 * are day cells whose background and text colour depend on the entity's status code and on whether
 * the cell is selected. The selected index lives in selectedPosition. setNewData picks the first
 * today entry. A tap on a selectable day posts a CalendarDateSelectEvent, which every registered
 * CalendarDataAdapter receives through EventBus and matches by date against its own data. The
 * constructor registers with the default EventBus, so unregister must be called when the adapter
 * is dropped, or it keeps receiving select events.
 */
package com.zalsafen.mirror.widget.calendar.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.widget.calendar.CalendarEntity;
import com.zalsafen.mirror.widget.calendar.CalendarItem;
import com.zalsafen.mirror.widget.calendar.event.CalendarDateSelectEvent;
import com.zalsafen.mirror.widget.calendar.event.CalendarItemClickEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CalendarDataAdapter extends BaseMultiItemQuickAdapter<CalendarItem, BaseViewHolder> {
    /**
     * Index into getData() of the highlighted day cell, or -1 for none; convert compares it with
     * holder.getAdapterPosition() for each day cell.
     */
    private int selectedPosition;

    /**
     * Starts with an empty list and no selection, and subscribes to the default EventBus at once.
     */
    public CalendarDataAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.item_calendar_date);
        addItemType(2, R.layout.item_calendar_month);
        selectedPosition = -1;
        EventBus.getDefault().register(this);
    }

    /**
     * After this call, select events from other pages no longer change this adapter's selection.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs for every CalendarDateSelectEvent on the default bus, including the one posted by this
     * adapter's own click listener; only events carrying an item of type 1 are handled, and others
     * leave the selection unchanged.
     */
    @Subscribe
    public void onCalendarItemEvent(CalendarDateSelectEvent event) {
        CalendarItem item = event.getItem();
        if (item == null) return;
        if (item.getType() == 1 && getData() != null) {
            boolean hasSelect = false;

            // Compares date strings with equals and skips entries without an entity, such as month
            // titles; if several entries share the date, the last one wins, and if none matches,
            // the selection is cleared to -1, so only adapters holding that date show it
            // highlighted.
            for (int i = 0; i < getData().size(); i++) {
                CalendarItem entity = getData().get(i);
                if (entity.getEntity() != null && entity.getEntity().getDate().equals(item.getEntity().getDate())) {
                    selectedPosition = i;
                    notifyDataSetChanged();
                    hasSelect = true;
                }
            }
            if (!hasSelect) {
                selectedPosition = -1;
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public void setNewData(@Nullable List<CalendarItem> data) {
        super.setNewData(data);
        if (data == null) return;

        //默认选中今天
        for (int i = 0; i < data.size(); i++) {
            CalendarEntity entity = data.get(i).getEntity();
            if (entity != null && (entity.getType() == 4
                    || entity.getType() == 5
                    || entity.getType() == 6)) {
                selectedPosition = i;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarItem item) {
        int viewType = getItemViewType(holder.getAdapterPosition());
        //月份标题
        if (viewType == 2) {
            holder.setText(R.id.item_des_tv, item.getHeader()).setBackgroundColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.transparent));
        } else {
            switch (item.getType()) {
                //日期
                case 1:
                    // Shows only what follows the last "-" of the date, e.g. a date ending "-09"
                    // shows "09"; with no "-", lastIndexOf gives -1 and the whole string is shown.
                    holder.setText(R.id.item_des_tv, item.getEntity().getDate().substring(item.getEntity().getDate().lastIndexOf("-") + 1));
                    ((TextView) holder.getView(R.id.item_des_tv)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    holder.setTextColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.color_333333));
                    switch (item.getEntity().getType()) {
                        //不可选的日期
                        case 1:
                            holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_disable_bg);
                            holder.setTextColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.color_999999));
                            break;
                        //未完成
                        case 2:
                        case 3: {
                            // Statuses 2 and 3 share this branch by fall-through; when selected,
                            // the selected background with white text replaces the status
                            // background.
                            if (selectedPosition == holder.getAdapterPosition()) {
                                holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_selected_bg);
                                holder.setTextColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.white));

                            } else holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_unfinish_bg);
                        }
                        break;
                        //有计划
                        case 8:
                            if (selectedPosition == holder.getAdapterPosition()) {
                                holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_selected_bg);
                                holder.setTextColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.white));
                            } else holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_has_plan_bg);
                            break;
                        //无计划
                        case 7: {
                            if (selectedPosition == holder.getAdapterPosition()) {
                                holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_selected_bg);
                                holder.setTextColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.white));

                            } else holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_no_plan_bg);
                        }
                        break;
                        //今天
                        case 4:
                        case 5:
                        case 6: {
                            // Today cells always replace the day number with a fixed 10sp label;
                            // selection only switches between the selected background with white
                            // text and the disabled background with red text.
                            if (selectedPosition == holder.getAdapterPosition()) {
                                holder.setText(R.id.item_des_tv, "今天");
                                holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_selected_bg);
                                holder.setTextColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.white));
                                ((TextView) holder.getView(R.id.item_des_tv)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

                            } else {
                                holder.setText(R.id.item_des_tv, "今天");
                                holder.setBackgroundRes(R.id.item_des_tv, R.drawable.calendar_text_disable_bg);
                                holder.setTextColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.color_e7372f));
                                ((TextView) holder.getView(R.id.item_des_tv)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            }
                        }
                        break;
                    }

                    // Status 1 days get a null listener, which also clears a listener left by an
                    // earlier bind of the recycled view; every other status becomes clickable.
                    if (item.getEntity().getType() != 1)
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With EventBus's default posting thread mode, onCalendarItemEvent
                                // runs synchronously inside post, so this value is at once
                                // recomputed by date and redrawn on every registered adapter.
                                selectedPosition = holder.getAdapterPosition();

                                EventBus.getDefault().post(new CalendarDateSelectEvent(item));//增加日期选中效果
                                // Posted second, after the selection has already moved on every
                                // registered adapter.
                                EventBus.getDefault().post(new CalendarItemClickEvent(item));
                            }
                        });
                    else holder.itemView.setOnClickListener(null);
                    break;
                //空白占位
                case 3:
                    // Placeholder cells get empty text, a transparent background and no click
                    // handler, clearing whatever a recycled holder showed before.
                    holder.itemView.setOnClickListener(null);
                    holder.setText(R.id.item_des_tv, "").setBackgroundColor(R.id.item_des_tv, mContext.getResources().getColor(R.color.transparent));

                    break;
            }
        }


    }
}
