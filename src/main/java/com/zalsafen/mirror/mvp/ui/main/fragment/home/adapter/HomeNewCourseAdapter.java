/*
 * Renders course cards from a layout chosen by the caller: convert fills the title, an info line,
 * the coach name and avatar, a purpose tag, an AI marker, a collect icon and instrument icons.
 * Tapping the collect icon sends a request through CollectionNetServer, and its callback posts a
 * CourseCollectStateChange on EventBus. Passing that event to onCollectStateChanged updates the
 * matching item and notifies it with the payload "collect_state", so onBindViewHolder only swaps
 * the collect icon. With fullWidth set, getItemView narrows each row to the display width minus
 * 60dp.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.common.host.HostHelper;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.collect.CourseCollectStateChange;
import com.zalsafen.mirror.data.resp.course.CourseResp;
import com.zalsafen.mirror.data.resp.course.InstrumentBean;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;
import com.zalsafen.mirror.utils.ScreenUtil;
import com.zalsafen.mirror.utils.StringConvertCentre;
import com.zalsafen.mirror.utils.glide.GlideImageLoader;
import com.zalsafen.mirror.utils.network.CollectionNetServer;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeNewCourseAdapter extends BaseCustomAdapter<CourseResp> {


    /**
     * Only the three-argument constructor sets this field, and the code shown here never reads it.
     */
    private Context context;
    private boolean fullWidth = false;

    public HomeNewCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomeNewCourseAdapter(Context mContext, int layoutResId, boolean isFullWidth) {
        super(layoutResId);
        context = mContext;
        fullWidth = isFullWidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CourseResp data) {
        holder.setText(R.id.item_title_tv, data.getTitle());
        // The info line joins the duration and ".", the level name looked up by the level value, "
        // . ", and the calorie text from coverKcal; a duration of 30 gives "30.<level> . <kcal>".
        String kcal = data.getDuration() + "." + LookupTables.levelNames.get(data.getLevel()) + " . " + StringConvertCentre.coverKcal(data.getCalorie());
        holder.setText(R.id.item_info_tv, kcal);
        holder.setText(R.id.item_coach_tv, data.getCoach());
        // Unlike the category used elsewhere, the tag here is the course purpose passed through
        // convertPurpose.
        holder.setText(R.id.item_tag_tv, StringConvertCentre.convertPurpose(data.getPurpose()));
        holder.setGone(R.id.item_tag_iv, data.getIs_ai() != 0);

        ImageView coachIv = holder.itemView.findViewById(R.id.item_coach_cover_iv);
        GlideImageLoader.loadImage(coachIv, data.getCoach_image());

        ImageView collectionIv = holder.getView(R.id.item_collect_iv);
        final int collectState = data.getIs_collect();

        // An is_collect of 1 shows ic_collction_ed, and any other value shows
        // ic_course_collection.
        collectionIv.setImageResource(collectState == 1 ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);
        // The icon is not switched on tap; it changes only once the posted event reaches
        // onCollectStateChanged.
        collectionIv.setOnClickListener(v -> CollectionNetServer.getInstance()
                .toCollectionCourse(data.getId(), state -> EventBus.getDefault().post(new CourseCollectStateChange(data.getId(), state))));

        // Instrument-Icons
        LinearLayout instrumentViews = holder.itemView.findViewById(R.id.item_tag_ll);
        addInstrumentIcons(data.getInstrument(), instrumentViews);
    }

    /**
     * 处理课程的器械图片
     */
    private void addInstrumentIcons(List<InstrumentBean> instruments, LinearLayout instrumentLL) {
        if (instruments == null || instruments.size() == 0) return;
        instrumentLL.removeAllViews();
        for (int m = 0; m < instruments.size(); m++) {
            CircleImageView iv = new CircleImageView(mContext);
            GlideImageLoader.loadImage(mContext, iv, instruments.get(m).getIcon());
            instrumentLL.addView(iv, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // addView with WRAP_CONTENT gives LinearLayout params, which extend
            // MarginLayoutParams, so this cast holds; at density 3 each icon is 81px square with a
            // 15px right gap.
            ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) iv.getLayoutParams());
            lp.width = SizeUtils.dp2px(27f);
            lp.height = SizeUtils.dp2px(27f);
            lp.rightMargin = SizeUtils.dp2px(5f);
            iv.setLayoutParams(lp);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload skips convert, so only the collect icon is refreshed from the item
        // onCollectStateChanged already changed.
        if (!payloads.isEmpty()) {
            List<CourseResp> lst = getData();
            ImageView iv = holder.getView(R.id.item_collect_iv);
            iv.setImageResource(lst.get(position).getIs_collect() == 1 ? R.mipmap.ic_collction_ed : R.mipmap.ic_course_collection);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected View getItemView(int viewType, ViewGroup parent) {
        View rootView = super.getItemView(viewType, parent);
        if (fullWidth) {
            // For example, a 1080px display at density 3 gives 1080 - 180 = 900px per row.
            rootView.getLayoutParams().width = ScreenUtil.getDisplayWidth(HostHelper.getInstance().getAppContext()) - SizeUtils.dp2px(60);
        }
        return rootView;
    }

    /**
     * 处理收藏态变化
     */
    public void onCollectStateChanged(CourseCollectStateChange event) {
        List<CourseResp> lst = getData();
        if (lst.size() == 0) return;

        CourseResp data;
        for (int k = 0; k < lst.size(); k++) {
            data = lst.get(k);
            // Only the first item with the event's course id is updated, because of the break, so
            // later duplicates keep their old state.
            if (event.getCourseId() == data.getId()) {
                data.setIs_collect(event.getCourseCollectState());
                notifyItemChanged(k, "collect_state");

                break;
            }
        }
    }
}
