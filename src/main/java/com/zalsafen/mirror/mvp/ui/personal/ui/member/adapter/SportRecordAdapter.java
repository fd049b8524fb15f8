/*
 * Lists workout records under sticky date headers. Each row shows the record's image, title,
 * attempt count, calories and formatted duration, and a tap opens LiveFinishActivity for that
 * record. getHeaderId groups rows by calendar day so that rows from the same day share one header,
 * and onBindHeaderViewHolder writes that day's date.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.utils.date.DateUtils;
import com.lib.utils.image.ImageLoader;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;
import com.zalsafen.mirror.mvp.ui.live.LiveFinishActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean.MotionList;
import com.zalsafen.mirror.utils.TimeUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Date;

public class SportRecordAdapter extends BaseCustomAdapter<MotionList.ListDTO> implements StickyRecyclerHeadersAdapter {

    public SportRecordAdapter() {
        super(R.layout.item_motion_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, MotionList.ListDTO item) {

        ImageView iv = holder.getView(R.id.iv_image);
        ImageLoader.load(iv, item.image);

        // tv_num reads as "第N次", with N taken from times.
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_num, "第" + item.times + "次")
                .setText(R.id.tv_one, item.calorie)
                .setText(R.id.tv_tow, TimeUtil.formalHMS(item.getDuration()));

        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String join_id = item.join_id;
                // join_id must be an integer string, or parseInt throws. Boolean.parseBoolean is
                // true only for "true" in any letter case, so any other is_live value means false.
                LiveFinishActivity.start(mContext, Integer.parseInt(join_id), Boolean.parseBoolean(item.is_live));
            }
        });
    }


    @Override
    public long getHeaderId(int position) {
        // Quick-adapter header rows get id -1 so they are kept apart from the day groups.
        if (position < getHeaderLayoutCount()) {
            return -1;
        }

        // Subtracts the header count to turn the list position into a data index.
        MotionList.ListDTO item = getItem(position - getHeaderLayoutCount());
        if (item != null) {
            // Formatting created_at to a date string and parsing it back drops the time of day, so
            // records from the same day return the same id and share one sticky header.
            Date date = DateUtils.parseDate(DateUtils.formatDate(Long.parseLong(item.created_at), DateUtils.DATE_FORMATS[2]), DateUtils.DATE_FORMATS[2]);
            return date.getTime();
        }
        return 0;

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The header view is inflated with no parent, so its root layout params are not applied.
        View temp = View.inflate(mContext, R.layout.item_day_parent, null);
        return new RecyclerView.ViewHolder(temp) {
        };

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        //获取头部数据
        MotionList.ListDTO time = getItem(position - getHeaderLayoutCount());

        TextView tvDate = holder.itemView.findViewById(R.id.tv_date);
        tvDate.setText(time == null ? "" : DateUtils.formatDate(Long.parseLong(time.created_at), DateUtils.DATE_FORMATS[2]));
    }
}
