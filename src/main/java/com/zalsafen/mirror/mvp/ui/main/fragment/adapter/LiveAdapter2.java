/*
 * Binds each LiveCourseResp into an item_home_live_layout row. The row shows the start time,
 * title, coach, purpose tag, a live-status label, the coach image and a strip of instrument icons.
 * Row views are reused, so each bind clears the icon strip and rebuilds it from the current item.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class LiveAdapter2 extends BaseQuickAdapter<LiveCourseResp, BaseViewHolder> {

    private Context context;

    public LiveAdapter2(Context context) {
        super(R.layout.item_home_live_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveCourseResp item) {

        // The start time is multiplied by 1000L, so it is read as seconds: a value of 90 becomes
        // 90000 ms. The long literal makes the product long arithmetic, so large second counts do
        // not overflow int.
        holder.setText(R.id.item_live_time_tv, TimeUtils.millis2String(item.getLive_start_time() * 1000L, new SimpleDateFormat("yyyy/MM/dd/HH:mm")));
        holder.setText(R.id.item_title_tv, item.getTitle());

        holder.setText(R.id.item_coach_tv, item.getCoach());

        holder.setText(R.id.item_tag_tv, StringConvertCentre.convertPurpose(item.getPurpose()));

        // Status 1, 2 and 3 map to the not-started, live and ended labels. Any other value sets no
        // text, so a reused row keeps the label from its previous bind.
        switch (item.getLive_status()) {
            case 1:
                holder.setText(R.id.item_live_status_tv, "未开始");
                break;
            case 2:
                holder.setText(R.id.item_live_status_tv, "正在直播");

                break;
            case 3:
                holder.setText(R.id.item_live_status_tv, "直播结束");

                break;
        }


        GlideImageLoader.loadImage((ImageView) holder.getView(R.id.item_coach_cover_iv), item.getCoach_image());

        LinearLayout liveTagRv = (LinearLayout) holder.getView(R.id.item_live_tag_rv);


        List<InstrumentBean> instrumentBeans = item.getInstrument();

        // Existing icons are always cleared, and rebuilt when the course has at least one instrument.
        liveTagRv.removeAllViews();
        if (instrumentBeans != null && instrumentBeans.size() != 0) {

            // Each instrument gets a new circular view, added with wrap_content and then resized
            // to 27dp square with a 5dp right margin. The cast to MarginLayoutParams holds because
            // LinearLayout gives children LinearLayout.LayoutParams, which extend it.
            for (int i = 0; i < instrumentBeans.size(); i++) {
                CircleImageView ritv = new CircleImageView(mContext);
                GlideImageLoader.loadImage(mContext, ritv, instrumentBeans.get(i).getIcon());
                liveTagRv.addView(ritv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                ritv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ritv.getLayoutParams();
                lp.width = SizeUtils.dp2px(27);
                lp.height = SizeUtils.dp2px(27);
                lp.rightMargin = SizeUtils.dp2px(5);
                ritv.setLayoutParams(lp);
            }
        }


    }
}
