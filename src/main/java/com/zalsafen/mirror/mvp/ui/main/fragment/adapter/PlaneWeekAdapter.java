/*
 * Binds the day entries of a plan week into item_week_plan cells, showing the weekday and the day
 * number. The day circle is coloured by whether the cell is the selected one and whether the day
 * has content. setSelectedPosition only stores the index, so the caller must refresh the items for
 * the new highlight to be drawn.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.plan.PlanningResp;

public class PlaneWeekAdapter extends BaseQuickAdapter<PlanningResp.PlanDataBean.WeekListBean.DayListBean, BaseViewHolder> {

    /**
     * Index of the highlighted day, starting at the first cell (0).
     */
    private int selectedPosition = 0;

    public PlaneWeekAdapter() {
        super(R.layout.item_week_plan);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanningResp.PlanDataBean.WeekListBean.DayListBean item) {
        TextView textWeek = helper.getView(R.id.tv_week);
        TextView textNumDay = helper.getView(R.id.tv_day);

        textWeek.setText(item.getWeek());
        textNumDay.setText(item.getDay());

        int position = helper.getAdapterPosition();

        // Selection takes precedence: a selected day is always green with white text, whatever its
        // is_has value.
        if (selectedPosition == position) {
            textNumDay.setBackgroundResource(R.drawable.bg_circle_green);
            textNumDay.setTextColor(Color.WHITE);
        } else {
            // An unselected day with is_has 1 gets a black circle and white text. Any other value,
            // such as 0, gets a white circle and black text.
            int is_has = item.getIs_has();
            if (is_has == 1) {
                textNumDay.setBackgroundResource(R.drawable.bg_circle_black);
                textNumDay.setTextColor(Color.WHITE);
            } else {
                textNumDay.setBackgroundResource(R.drawable.bg_circle_white);
                textNumDay.setTextColor(Color.BLACK);
            }
        }

    }
}
