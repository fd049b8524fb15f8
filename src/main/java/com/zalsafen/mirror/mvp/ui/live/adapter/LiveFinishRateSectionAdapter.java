/*
 * Shows each heart-rate zone as a row with the zone name and a TextProgressBar, whose text is the
 * zone's duration and whose fill is the zone's progress. On every bind, styleProgressBar builds a
 * fresh two-layer drawable: a grey rounded track and a rounded bar in the zone's own color,
 * clipped from the left so its visible width follows the progress.
 */
package com.zalsafen.mirror.mvp.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.live.bean.CourseFinishBean;
import com.zalsafen.mirror.widget.TextProgressBar;

public class LiveFinishRateSectionAdapter extends BaseQuickAdapter<CourseFinishBean.HeartRateSectionBean, BaseViewHolder> {

    /**
     * Used only to resolve the track color resource.
     */
    private Context context;

    public LiveFinishRateSectionAdapter(Context context) {
        super(R.layout.adapter_live_finish_rate_section);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseFinishBean.HeartRateSectionBean item) {
        helper.setText(R.id.tv_endurance_enhancement, item.getName());
        TextProgressBar textProgressBar = (TextProgressBar) helper.getView(R.id.tpb_endurance_enhancement);
        textProgressBar.setText((item.getDuration()) + "");

        styleProgressBar(textProgressBar, item);
    }

    private void styleProgressBar(TextProgressBar bar, CourseFinishBean.HeartRateSectionBean bean) {
        //样式布局
        //background
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(15);//设置圆角
        gradientDrawable.setColor(context.getResources().getColor(R.color.color_efefef));//设置背景顔色
        //progress
        GradientDrawable gradientDrawable1 = new GradientDrawable();//进度条
        gradientDrawable1.setCornerRadius(15);
        // A null or unparsable color string makes parseColor throw, and the bind of that row
        // fails.
        gradientDrawable1.setColor(Color.parseColor(bean.getColor()));//设置进度条颜色
        // A ClipDrawable shows level/10000 of its width from the left. With a max of 100, progress
        // 30 gives level 3000 and a bar 30% wide.
        ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable1, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        Drawable[] drawable = new Drawable[2];
        drawable[0] = gradientDrawable;
        drawable[1] = clipDrawable;
        LayerDrawable layerDrawable = new LayerDrawable(drawable);//layerDrawable可以集成clipDrawable和shapeDrawable的
        // ProgressBar uses android.R.id.progress to look up the layer whose level it sets.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        bar.setProgressDrawable(layerDrawable);

        bar.setProgress(bean.getProgress());
    }
}
