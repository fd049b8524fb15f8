/*
 * Binds each evaluation record to one row of item_evaluation_record_layout, filling in its title,
 * its creation time formatted as a date, and its duration.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationListRsp;
import com.zalsafen.mirror.utils.TimeUtil;

import java.text.SimpleDateFormat;

/**
 * 评估记录适配器
 */
public class AiEvaluationRecordAdapter extends BaseQuickAdapter<EvaluationListRsp, BaseViewHolder> {

    public AiEvaluationRecordAdapter() {
        super(R.layout.item_evaluation_record_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationListRsp item) {
        helper.setText(R.id.ai_evaluation_record_title_tv, item.getTitle());
        // created_at is multiplied by 1000L because it is treated as seconds while millis2String
        // expects milliseconds, so 1 becomes 1000. The long literal keeps the product in long
        // range.
        helper.setText(R.id.ai_evaluation_record_date_tv, TimeUtils.millis2String(item.getCreated_at() * 1000L,
                new SimpleDateFormat("yyyy.MM.dd HH:mm")));
        // The duration goes through Integer.valueOf before TimeUtil.formalHMS turns it into the
        // hours-minutes-seconds text shown in the row.
        helper.setText(R.id.ai_evaluation_record_time_tv, TimeUtil.formalHMS(Integer.valueOf(item.getDuration())));
    }
}
