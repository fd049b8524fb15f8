/*
 * Lists live courses using a single row layout. LiveViewHolder fills the start time, title, coach,
 * purpose tag, live status label, coach image and one circular icon per instrument.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lib.baseui.ui.adapter.recycler.AbsViewHolder;
import com.lib.baseui.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class LiveAdapter extends BaseRecyclerViewAdapter<LiveCourseResp> {

  public LiveAdapter(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId(int i) {
    return R.layout.item_home_live_layout;
  }

  @Override
  public AbsViewHolder<LiveCourseResp> createViewHolder(View view, int i) {
    return new LiveViewHolder(view);
  }

  class LiveViewHolder extends AbsViewHolder<LiveCourseResp>{

    public LiveViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bindItem(LiveCourseResp item, int position, Object... payloads) {
      // live_start_time is treated as seconds. Multiplying by 1000L makes the product a long, so a
      // value like 1600000000 does not overflow int when converted to milliseconds.
      setText(R.id.item_live_time_tv, TimeUtils.millis2String(
          item.getLive_start_time() * 1000L, new SimpleDateFormat("yyyy/MM/dd/HH:mm")));
      setText(R.id.item_title_tv, item.getTitle());
      setText(R.id.item_coach_tv, item.getCoach());
      setText(R.id.item_tag_tv, StringConvertCentre.convertPurpose(item.getPurpose()));
      // Status 1 shows "not started", 2 shows "live now" and 3 shows "ended". Any other value sets
      // no text, so the view keeps whatever it held before.
      switch (item.getLive_status()){
        case 1:
          setText(R.id.item_live_status_tv, "未开始");
          break;
        case 2:
          setText(R.id.item_live_status_tv, "正在直播");
          break;
        case 3:
          setText(R.id.item_live_status_tv, "直播结束");
          break;
          default:
      }
      ImageView mItemCoachIv = itemView.findViewById(R.id.item_coach_cover_iv);
      GlideImageLoader.loadImage(mItemCoachIv, item.getCoach_image());

      LinearLayout tagRv = itemView.findViewById(R.id.item_live_tag_rv);
      // Cleared before the empty check so that a recycled row drops the icons of its previous item
      // even when this item has none.
      tagRv.removeAllViews();
      List<InstrumentBean> instrument = item.getInstrument();
      if( instrument == null || instrument.size() == 0){

        return;
      } else {
        for(int i=0; i< instrument.size(); i++){
          CircleImageView circleCapsuleLabelView = new CircleImageView(context);
          GlideImageLoader.loadImage(context, circleCapsuleLabelView, instrument.get(i).getIcon());
          // The icon is added before its params are cast, so the LinearLayout has already given it
          // margin params. Each icon is then fixed at 27dp square with a 5dp right gap.
          tagRv.addView(circleCapsuleLabelView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          circleCapsuleLabelView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) circleCapsuleLabelView.getLayoutParams();
          layoutParams.width  = SizeUtils.dp2px(27);
          layoutParams.height = SizeUtils.dp2px(27);
          layoutParams.rightMargin = SizeUtils.dp2px(5);
          circleCapsuleLabelView.setLayoutParams(layoutParams);
        }
      }
    }
  }
}
