/*
 * Binds each AdressBean to a list row, showing its code prefixed with "+" and its name. A checked
 * item gets a dark rounded background with white text, and any other item gets a white background
 * with dark text.
 */
package com.zalsafen.mirror.mvp.ui.login.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.bean.AdressBean;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class AdresslistAdapter extends BaseCustomAdapter<AdressBean> {


    public AdresslistAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, AdressBean item) {
        holder.setText(R.id.math_tv,"+"+item.getCode());
        holder.setText(R.id.adress_tv,item.getName());
        TextView textView = holder.getView(R.id.adress_tv);
        TextView mathTv = holder.getView(R.id.math_tv);
        // Both branches set the background and both text colours, so a recycled row that was drawn
        // as checked is fully reset when it is reused.
        if (item.isCheck()) {
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_333333_r_3));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            mathTv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            mathTv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

    }
}
