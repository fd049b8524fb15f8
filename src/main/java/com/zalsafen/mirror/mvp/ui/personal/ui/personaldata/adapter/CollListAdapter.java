/*
 * Binds collected courses into list rows and keeps each row's collect icon in sync with a shared
 * collect-state event. Tapping the icon sends a collect request through CollectionNetServer and
 * posts a CourseCollectStateChange with the result on the default EventBus. Whoever receives that
 * event passes it to onCourseCollectStateChanged, which updates the matching item and notifies
 * that row with a payload; onBindViewHolder then redraws only the icon instead of rebinding the
 * whole row.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter;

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
import com.zalsafen.mirror.data.resp.collect.CollectListResp;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import com.zalsafen.mirror.utils.network.CollectionNetServer;
import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CollListAdapter extends BaseQuickAdapter<CollectListResp, BaseViewHolder> {
    private Context context;

    public CollListAdapter(Context context) {
        super(R.layout.item_home_course_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectListResp item) {

        // Rows are recycled, so the margin is set on every bind: 20dp above the first row and 0
        // elsewhere, otherwise a reused first-row view would keep its gap further down the list.
        setFirstItemMargin(helper.getAdapterPosition(), helper);

        ImageView collectIv = helper.getView(R.id.item_collect_iv);

        // is_collect equal to 1 shows the collected icon; any other value shows the uncollected
        // one.
        collectIv.setImageResource(item.getIs_collect() == 1 ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);
        collectIv.setOnClickListener(v -> CollectionNetServer.getInstance().toCollectionCourse(item.getId(), isSuccess -> {
            EventBus.getDefault().post(new CourseCollectStateChange(item.getId(), isSuccess));
        }));


        helper.setText(R.id.item_title_tv, item.getTitle());

        StringBuilder sb = new StringBuilder();

        //时长
        sb.append(item.getDuration());
        // The info line is duration, level name and calories, joined by "." and " . ".
        sb.append(".");

        //教程难度等级
        sb.append(LookupTables.levelNames.get(item.getLevel()));

        sb.append(" . ");

        //消耗
        sb.append(StringConvertCentre.coverKcal(item.getCalorie()));

        helper.setText(R.id.item_info_tv, sb.toString());
        helper.setText(R.id.item_coach_tv, item.getCoach());
        helper.setText(R.id.item_tag_tv, StringConvertCentre.convertPurpose(item.getPurpose()));
        // The AI tag image is visible when is_ai is nonzero and gone when it is 0.
        helper.setGone(R.id.item_tag_iv, item.getIs_ai() != 0);


        ImageView coachIv = helper.itemView.findViewById(R.id.item_coach_cover_iv);
        Glide.with(context)
                .load(item.getCoach_image())
                .apply(new RequestOptions().error(R.mipmap.ic_course_coach_cover))
                .into(coachIv);


        LinearLayout layout = helper.itemView.findViewById(R.id.item_tag_ll);
        addInstrumentIcons(item.getInstrument(), layout);

        helper.addOnClickListener(R.id.item_collect_iv);

    }

    private void setFirstItemMargin(int position, BaseViewHolder baseViewHolder) {
        View view = baseViewHolder.itemView;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = position == 0 ? SizeUtils.dp2px(20) : 0;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // A non-empty payload comes from onCourseCollectStateChanged, so only the collect icon is
        // reset from the current data; title, text and images stay as bound and are not reloaded.
        if (!payloads.isEmpty()) {
            List<CollectListResp> mCollectListBeans = getData();
            ImageView collectIv = helper.getView(R.id.item_collect_iv);
            collectIv.setImageResource(mCollectListBeans.get(position).getIs_collect() == 1 ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);
        } else {
            super.onBindViewHolder(helper, position, payloads);
        }
    }

    /**
     * Finds the first item whose id matches the event's course id, copies the new collect state
     * into it and redraws that row with the collect_state payload; an empty list or no match
     * changes nothing.
     */
    public void onCourseCollectStateChanged(CourseCollectStateChange stateEvent) {
        List<CollectListResp> list = getData();
        if (list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            CollectListResp listBean = list.get(i);
            if (stateEvent.getCourseId() == listBean.getId()) {
                listBean.setIs_collect(stateEvent.getCourseCollectState());
                notifyItemChanged(i, "collect_state");
                break;
            }
        }
    }

    private void addInstrumentIcons(List<CollectListResp.InstrumentBean> imageList, LinearLayout layout) {
        // Cleared first because a recycled row still holds the icons of its previous item.
        layout.removeAllViews();
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        for (int i = 0; i < imageList.size(); i++) {
            CircleImageView iv = new CircleImageView(mContext);
            GlideImageLoader.loadImage(mContext, iv, imageList.get(i).getIcon());
            layout.addView(iv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The cast holds because LinearLayout gives added children LinearLayout.LayoutParams,
            // which extend MarginLayoutParams; each icon ends up 27dp square with 5dp to its
            // right.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) iv.getLayoutParams();
            lp.width = SizeUtils.dp2px(27);
            lp.height = SizeUtils.dp2px(27);
            lp.rightMargin = SizeUtils.dp2px(5);
            iv.setLayoutParams(lp);
        }
    }


}
