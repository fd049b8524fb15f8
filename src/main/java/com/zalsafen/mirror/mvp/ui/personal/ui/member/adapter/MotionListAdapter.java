/*
 * Holds a list of strings on a caller-supplied layout, but its convert binds nothing, so each row
 * shows the layout just as it was inflated.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class MotionListAdapter extends BaseCustomAdapter<String> {
    public MotionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
