/*
 * Lists the steps of a finished course in adapter_course_list rows, each showing the step name and
 * its duration_time formatted through StringConvertCentre.getmin.
 */
package com.zalsafen.mirror.mvp.ui.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.live.bean.CourseFinishBean;
import com.zalsafen.mirror.utils.StringConvertCentre;

public class CourseFinishListAdapter extends BaseQuickAdapter<CourseFinishBean.StepBean, BaseViewHolder>{

    public CourseFinishListAdapter() {
        super(R.layout.adapter_course_list);
    }

    @Override
    protected void convert(BaseViewHolder h, CourseFinishBean.StepBean bean) {
        h.setText(R.id.tv_name , bean.getName());
        // The int duration is passed as its decimal string, so 90 becomes "90".
        h.setText(R.id.tv_time , StringConvertCentre.getmin(String.valueOf(bean.getDuration_time())));
    }
}
