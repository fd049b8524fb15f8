/*
 * Shows each string of its list as the tv_title text of a row whose layout the caller supplies.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class SonRulAdapter extends BaseCustomAdapter<String> {
    public SonRulAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_title,item);


    }
}
