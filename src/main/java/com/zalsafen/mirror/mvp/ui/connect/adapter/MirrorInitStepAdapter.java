/*
 * Renders a list of initialization steps, with each row showing the step title and at most one of
 * two status indicators, chosen from the step's status.
 */
package com.zalsafen.mirror.mvp.ui.connect.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.mirror.InitStepBean;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class MirrorInitStepAdapter extends BaseCustomAdapter<InitStepBean> {


    /**
     * Only the row layout is given here; step data reaches the adapter through the base class
     * afterwards.
     */
    public MirrorInitStepAdapter() {
        super(R.layout.item_mirror_init_step_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, InitStepBean item) {
        helper.setText(R.id.tv_mirror_init_step_title, item.getTitle());
        // status: 0 = waiting, 1 = in progress, 2 = succeeded, other = failed
        if (item.getStatus() == 0) {
            // A waiting step hides both indicators, so the row shows only its title.
            helper.setVisible(R.id.iv_mirror_init_step_status, false)
                    .setVisible(R.id.aliv_init_step_progress, false);
        } else if (item.getStatus() == 1) {
            helper.setVisible(R.id.iv_mirror_init_step_status, false)
                    .setVisible(R.id.aliv_init_step_progress, true);
        } else {
            // Any status other than 0 or 1 lands here, and only 2 picks the success image, so for
            // example 3 or -1 shows the failed image.
            helper.setVisible(R.id.iv_mirror_init_step_status, true)
                    .setVisible(R.id.aliv_init_step_progress, false)
                    .setImageResource(R.id.iv_mirror_init_step_status,
                            item.getStatus() == 2 ? R.mipmap.ic_mirror_init_step_success
                                    : R.mipmap.ic_mirror_init_step_failed);
        }

    }

}
