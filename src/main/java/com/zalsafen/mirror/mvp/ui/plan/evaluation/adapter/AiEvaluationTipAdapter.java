/*
 * Lists the explanation entries of an evaluation result, one row each with a title, a level and
 * content. Tapping a row's tip icon opens a TipDialog with that entry's title and tips.
 */
package com.zalsafen.mirror.mvp.ui.plan.evaluation.adapter;

import android.app.Activity;
import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lib.baseui.dialog.TipDialog;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.evaluation.EvaluationResultRsp;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class AiEvaluationTipAdapter extends BaseCustomAdapter<EvaluationResultRsp.ExplainBean> {


    /**
     * The activity is needed twice: as the Context that builds the dialog and as the host that
     * resolves the button label and shows it.
     */
    private Activity activity;
    public AiEvaluationTipAdapter(Activity activity) {
        super(R.layout.item_evaluation_result_layout);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluationResultRsp.ExplainBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.id_tv_level, item.getLevel());
        helper.setText(R.id.tv_content, item.getContent());
        // A new listener is set on every bind, so a recycled row's icon always opens the tips of
        // the item it shows now.
        helper.getView(R.id.ai_evaluation_tip_iv).setOnClickListener(v -> {
            TipDialog.create((Context) activity).setTitleWithColor(item.getTitle(),19)
                    .setMessageWithColor(item.getTips(), 0x33)
                    .setPositiveButton(activity.getString(R.string.dialog_btn_know), (dialog,view,which) -> {
                        // The only button just closes the dialog and starts nothing else.
                        dialog.dismiss();
                    }).show(activity);
        });
    }
}
