/*
 * Renders course rows for a BaseQuickAdapter list. convert fills a whole row. Tapping the collect
 * icon sends a collect request through CollectionNetServer, and the resulting state is posted on
 * EventBus as a CourseCollectStateChange. onCollectStateChanged applies such an event to the
 * matching course and calls notifyItemChanged with a payload. onBindViewHolder treats that payload
 * as a request to redraw only the collect icon, so the row's images and instrument icons are not
 * reloaded.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.resp.course.CourseResp;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import com.zalsafen.mirror.utils.network.CollectionNetServer;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseAdapter extends BaseQuickAdapter<CourseResp, BaseViewHolder> {

  /**
   * Used for Glide loads of the coach image. The instrument icons use the base adapter's mContext
   * instead.
   */
  private Context context;

  public CourseAdapter(Context context) {
    super(R.layout.item_home_course_layout);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, CourseResp item) {
    // Runs on every bind because recycled rows keep their old layout params. Without the reset, a
    // row once shown first would keep its 20dp top margin at any other position.
    applyTopMargin(helper.getAdapterPosition(), helper);

    ImageView mItemCollectIv= helper.getView(R.id.item_collect_iv);
    // An is_collect value of 1 shows the collected icon. Any other value shows the uncollected
    // one.
    mItemCollectIv.setImageResource(
        item.getIs_collect() == 1 ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);
    // The listener is reassigned on each bind so that it captures the current item. The event
    // carries this item's id together with the state returned by the request.
    mItemCollectIv.setOnClickListener(v -> CollectionNetServer.getInstance().toCollectionCourse(
        item.getId(), state -> EventBus.getDefault().post(new CourseCollectStateChange(item.getId(), state))));
    helper.setText(R.id.item_title_tv, item.getTitle());
    // Built as duration, ".", the level name looked up by level, " . ", and the formatted calorie
    // text, all joined into one line.
    helper.setText(R.id.item_info_tv,
        item.getDuration() + "." + LookupTables.levelNames.get(item.getLevel()) + " . " + StringConvertCentre.coverKcal(
            item.getCalorie()));
    helper.setText(R.id.item_coach_tv, item.getCoach());
    helper.setText(R.id.item_tag_tv, item.getCategory());
    // is_ai equal to 0 hides the tag icon. Any other value shows it.
    helper.getView(R.id.item_tag_iv).setVisibility(item.getIs_ai() == 0 ? View.GONE : View.VISIBLE);
    ImageView mItemCoachIv = helper.itemView.findViewById(R.id.item_coach_cover_iv);
    // If the coach image fails to load, Glide shows the default coach cover instead.
    Glide.with(context)
        .load(item.getCoach_image())
        .apply(new RequestOptions().error(R.mipmap.ic_course_coach_cover)).into(mItemCoachIv);

    LinearLayout tagRv = helper.itemView.findViewById(R.id.item_tag_ll);
    addInstrumentIcons(item.getInstrument(), tagRv);
  }

  private void applyTopMargin(int position, BaseViewHolder helper) {
    View itemView = helper.itemView;
    // The cast assumes the item's parent supplies MarginLayoutParams. Otherwise it throws
    // ClassCastException.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
    layoutParams.topMargin = position == 0 ? SizeUtils.dp2px(20) : 0;
    itemView.setLayoutParams(layoutParams);
  }

  private void addInstrumentIcons(List<InstrumentBean> instrument, LinearLayout tagRv) {
    // Cleared first so that a recycled row does not keep the icons of the course it showed
    // before. A null or empty list then returns with the container empty.
    tagRv.removeAllViews();
    if( instrument == null || instrument.size() == 0){

      return;
    } else {
      for(int i=0; i< instrument.size(); i++){
        CircleImageView circleCapsuleLabelView = new CircleImageView(mContext);
        GlideImageLoader.loadImage(mContext, circleCapsuleLabelView, instrument.get(i).getIcon());
        // Adding the view first gives it the LinearLayout's default params, which are margin
        // params. The cast below depends on that, and the size is then overridden to 27dp with a
        // 5dp right gap.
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


  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
    // Any non-empty payload, such as the "collect_state" one from onCollectStateChanged, takes
    // this path. It redraws only the collect icon, using is_collect read fresh from the data list.
    if(! payloads.isEmpty()){
      List<CourseResp> courses = getData();
      ImageView mItemCollectIv= holder.getView(R.id.item_collect_iv);
      mItemCollectIv.setImageResource(
          courses.get(position).getIs_collect() == 1 ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);
    } else {
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  /**
   * Scans the list for the first course with the event's id and stops there. For example, an event
   * for id 7 found at index 2 updates that course and calls notifyItemChanged(2, "collect_state").
   * An id that matches no course changes nothing.
   */
  public void onCollectStateChanged(CourseCollectStateChange event){
    List<CourseResp> data = getData();
    if(data.size() == 0){
      return;
    }
    for(int p = 0; p < data.size(); p++){
      CourseResp course = data.get(p);
      if(event.getCourseId() == course.getId()){
        course.setIs_collect(event.getCourseCollectState());
        notifyItemChanged(p, "collect_state");
        break;
      }
    }
  }
}
