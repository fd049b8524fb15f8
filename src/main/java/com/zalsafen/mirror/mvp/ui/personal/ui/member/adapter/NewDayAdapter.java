/*
 * Shows day options in item_day_motion with the same selected and unselected backgrounds that
 * DayAdapter uses. It runs on BaseCustomAdapter and handles no clicks.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;

public class NewDayAdapter extends BaseCustomAdapter<Option> {

    public NewDayAdapter() {
        super(R.layout.item_day_motion);
    }

    @Override
    protected void convert(BaseViewHolder holder, Option item) {
        TextView label = holder.getView(R.id.tv_title);
        label.setText(item.getName());
        // A selected option gets white text on tv_yuanbg; an unselected one gets black text on
        // tv_yuanbgs.
        if (item.isSelect()) {
            label.setBackgroundResource(R.drawable.tv_yuanbg);
            label.setTextColor(Color.parseColor("#ffffff"));
        } else {
            label.setBackgroundResource(R.drawable.tv_yuanbgs);
            label.setTextColor(Color.parseColor("#000000"));
        }
    }
}
