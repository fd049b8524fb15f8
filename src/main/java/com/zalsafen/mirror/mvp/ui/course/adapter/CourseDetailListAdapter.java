/*
 * Shows a list of PlanBean entries, one row each, with the plan's name and its duration as
 * formatted text.
 */
package com.zalsafen.mirror.mvp.ui.course.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.course.PlanBean;
import com.zalsafen.mirror.utils.StringConvertCentre;

public class CourseDetailListAdapter extends BaseQuickAdapter<PlanBean,BaseViewHolder>{

    public CourseDetailListAdapter(){
        super(R.layout.adapter_course_list);
    }
    @Override
    protected void convert(BaseViewHolder holder, PlanBean item) {
        holder.setText(R.id.tv_name,item.getName());
        // The int duration is turned into a string and passed to StringConvertCentre.getmin, and
        // its result becomes the time text.
        holder.setText(R.id.tv_time, StringConvertCentre.getmin(String.valueOf(item.getDuration())));
    }
}
