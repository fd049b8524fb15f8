/*
 * Binds collected courses (CollectListResp) into course rows with a title, an info line, coach,
 * tag, AI badge, cover image, instrument icons, a lock overlay and a collect toggle. Tapping the
 * toggle calls CollectionNetServer and posts a CourseCollectStateChange on EventBus with the
 * returned state. When onCourseCollectStateChanged is called, it updates the matching item and
 * notifies it with a payload. onBindViewHolder then redraws only that row's collect icon instead
 * of rebinding the whole row.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.resp.collect.CollectListResp;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import com.zalsafen.mirror.utils.network.CollectionNetServer;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeekCourseAdapter extends BaseQuickAdapter<CollectListResp, BaseViewHolder> {

    private Context context;

    public WeekCourseAdapter(Context context) {
        super(R.layout.item_home_plane_course_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectListResp item) {

        // The margin is applied on every bind, not only at position 0, because a recycled
        // first-row view can appear lower down and its 20dp top margin must be reset to 0.
        applyFirstItemTopMargin(holder.getAdapterPosition(), holder);


        ImageView collectIv = (ImageView) holder.getView(R.id.item_collect_iv);
        RelativeLayout rllock = holder.getView(R.id.rl_lock);

        // is_look 1 shows the lock overlay and disables the collect icon. Other values hide the
        // overlay and re-enable the icon. Both branches are needed because views are recycled.
        int isLook = item.getIs_look();
        if (1 == isLook) {
            rllock.setVisibility(View.VISIBLE);
            collectIv.setEnabled(false);
            collectIv.setClickable(false);
        } else {
            rllock.setVisibility(View.GONE);
            collectIv.setEnabled(true);
            collectIv.setClickable(true);
        }

        //根据课程的id判断是否收藏
        int isCollect = item.getIs_collect();
        collectIv.setImageResource(isCollect == 1 ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);

        // The listener captures this item's id. The returned collectState is only forwarded in the
        // event and is not written into the item here. The item changes only when
        // onCourseCollectStateChanged receives that event.
        collectIv.setOnClickListener(v -> CollectionNetServer.getInstance().toCollectionCourse(item.getId(), collectState -> EventBus.getDefault().post(new CourseCollectStateChange(item.getId(), collectState))));



        holder.setText(R.id.item_title_tv, item.getTitle());
        // The info line joins the duration, the level name looked up in LookupTables.levelNames by
        // level, and the calorie text from coverKcal, using "." and then " . " as separators.
        holder.setText(R.id.item_info_tv, item.getDuration() + "." + LookupTables.levelNames.get(item.getLevel()) + " . " + StringConvertCentre.coverKcal(item.getCalorie()));
        holder.setText(R.id.item_coach_tv, item.getCoach());
        holder.setText(R.id.item_tag_tv, StringConvertCentre.convertPurpose(item.getPurpose()));
        // The AI badge is shown for any nonzero is_ai.
        holder.setVisible(R.id.item_tag_iv, item.getIs_ai() != 0);


        ImageView coachCoverIv = holder.itemView.findViewById(R.id.item_coach_cover_iv);
        // The placeholder cover stays visible until the coach image loads.
        Glide.with(context).load(item.getCoach_image()).apply(new RequestOptions().placeholder(R.mipmap.ic_course_coach_cover)).into(coachCoverIv);

        LinearLayout tagLlyt = holder.itemView.findViewById(R.id.item_tag_ll);
        List<CollectListResp.InstrumentBean> instruments = item.getInstrument();
        addInstrumentIcons(instruments, tagLlyt);

        // Also registers the collect icon with the base adapter's item-child click handling.
        holder.addOnClickListener(R.id.item_collect_iv);
    }

    /**
     * @description : 给第一个item设置margin
     */
    private void applyFirstItemTopMargin(int position, BaseViewHolder holder) {
        View itemView = holder.itemView;
        // The cast relies on the item view having margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        layoutParams.topMargin = position == 0 ? SizeUtils.dp2px(20f) : 0;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * @description : 添加器材图标
     */
    private void addInstrumentIcons(List<CollectListResp.InstrumentBean> instruments, LinearLayout tagLlyt) {
        // With a null or empty list, the row's existing icons are cleared and none are added.
        tagLlyt.removeAllViews();
        if (instruments == null || instruments.size() == 0) {
            return;
        }

        // Each icon is sized exactly like the live-course icons: 27dp square with a 5dp right
        // margin.
        for (int i = 0; i < instruments.size(); i++) {
            CircleImageView ritv = new CircleImageView(mContext);
            GlideImageLoader.loadImage(mContext, ritv, instruments.get(i).getIcon());
            tagLlyt.addView(ritv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ritv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ritv.getLayoutParams();
            lp.width = SizeUtils.dp2px(27);
            lp.height = SizeUtils.dp2px(27);
            lp.rightMargin = SizeUtils.dp2px(5);
            ritv.setLayoutParams(lp);
        }

    }

    /**
     * @description : 收藏/取消收藏
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind through the base class. Any payload, such as
        // "collect_state", only resets the collect icon from the item's current is_collect,
        // leaving the rest of the row untouched.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            List<CollectListResp> data = getData();
            ImageView collectIv = (ImageView) holder.getView(R.id.item_collect_iv);
            collectIv.setImageResource(data.get(position).getIs_collect() == 1 ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);
        }
    }

    /*————————————————————————————————————————————外部接口区——————————————————————————————————————————————*/
    public void onCourseCollectStateChanged(CourseCollectStateChange courseCollectStateChange) {
        // With no data there is nothing to match, so the method returns before scanning.
        List<CollectListResp> data = getData();
        if (data.size() == 0) {
            return;
        }


        // This is a linear scan by course id that stops at the first match. Only one row is
        // updated and notified, even if the same id appears again later in the list.
        for (int i = 0; i < data.size(); i++) {
            CollectListResp plaCourListBean = data.get(i);
            if (courseCollectStateChange.getCourseId() == plaCourListBean.getId()) {
                plaCourListBean.setIs_collect(courseCollectStateChange.getCourseCollectState());
                notifyItemChanged(i, "collect_state");
                break;
            }
        }
    }

}
