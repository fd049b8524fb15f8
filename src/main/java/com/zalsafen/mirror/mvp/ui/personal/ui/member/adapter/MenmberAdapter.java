/*
 * Lists a group's sub-accounts, showing each one's nickname, phone and round-cropped avatar. A
 * mode passed to the constructor decides whether the more button is hidden. Clicks on that button
 * go to the quick adapter's child-click listener.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.menmber.MenmberGroupResp;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class MenmberAdapter extends BaseCustomAdapter<MenmberGroupResp.SubAccountBean> {


    int mode;
    public MenmberAdapter(int layoutResId, int mode) {
        super(layoutResId);
        this.mode=mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, MenmberGroupResp.SubAccountBean item) {

        LinearLayout llMore = holder.getView(R.id.ll_more);

        // INVISIBLE keeps the space of ll_more in the layout while hiding it.
        if(mode==1){
            llMore.setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.tv_name,item.getNick_name());
        holder.setText(R.id.all_name,item.getPhone());

        ImageView imgIcon = holder.getView(R.id.clock);
        // circleCrop makes Glide crop the avatar into a circle.
        RequestOptions options = new RequestOptions().circleCrop();

        //加载图标
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(options)
                .into(imgIcon);

        // Registers ll_more so that its taps reach the adapter's OnItemChildClickListener with the
        // row position.
        holder.addOnClickListener(R.id.ll_more);
    }
}
