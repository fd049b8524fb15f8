/*
 * Lists payment channels in a RecyclerView and tracks which one is picked. setChannels loads the
 * data and resets the pick to row 0. A row click updates the shared selectedPosition, tells the
 * listener, and redraws every row so that only the picked row's container shows as selected.
 * setLimit can collapse all rows past a visible count, and getSelectedId reads the id of the
 * picked channel.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lib.utils.format.MoneyFormatter;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.menmber.ChannelModel;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.BaseViewHolder> {
    /**
     * Static, so every ChannelAdapter instance reads and writes this one pick; setChannels and row
     * clicks both overwrite it.
     */
    public static int selectedPosition;
    int visibleCount;
    private OnCheckChangedListener checkListener;
    private ArrayList<ChannelModel> channels = new ArrayList<>();
    private boolean limited;


    @Override
    public int getItemCount() {
        // channels starts as an empty list and is only cleared or added to, so this normally
        // returns its size.
        return channels != null ? channels.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type becomes the view type, which onCreateViewHolder switches on.
        return channels.get(position).type;
    }

    public void setOnCheckChangedListener(OnCheckChangedListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setChannels(ArrayList<ChannelModel> channelList) {
        channels.clear();
        selectedPosition = 0;
        if (channelList != null && channelList.size() > 0) {
            channels.addAll(channelList);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            // Types 1001 and 1002 inflate the same item_pay row and the same holder class.
            case 1001:
            case 1002:
                viewHolder = new ChannelItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * Calling this redraws all rows so the new cut-off takes effect at once.
     */
    public void setLimit(boolean limit, int visibleCount) {
        this.limited = limit;
        this.visibleCount = visibleCount;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(channels.get(position));
        // Without a limit every row shows; with one, only the first visibleCount of them.
        // For example, limit true with visibleCount 2 shows rows 0 and 1.
        if (!limited || position < visibleCount) {
            holder.setItemVisible(true);
        } else {
            holder.setItemVisible(false);
        }
    }

    public String getSelectedId() {
        // Because setChannels resets selectedPosition to 0, a freshly loaded list reports the
        // first channel's id until a row is clicked.
        return channels.get(selectedPosition).id;
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(int position);
    }

    /**
     * ViewHolder基类
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void setItemVisible(boolean visible) {
            // Hiding sets GONE and shrinks the params to 0 by 0 so the row takes no space. Showing
            // restores WRAP_CONTENT height and MATCH_PARENT width, because a recycled holder may
            // still carry the zero size.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }

        /**
         * Empty in the base holder; ChannelItemViewHolder overrides it to fill its views.
         */
        void bind(ChannelModel channelModel) {

        }

    }

    /**
     * 支付渠道的ViewHolder
     */
    private class ChannelItemViewHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView priceView;
        private TextView marketPriceView;
        private FrameLayout container;

        public ChannelItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_yue);
            priceView = (TextView) itemView.findViewById(R.id.yue_mony);
            marketPriceView = (TextView) itemView.findViewById(R.id.tv_endmoney);
            container = (FrameLayout) itemView.findViewById(R.id.ztai);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place in the adapter at click
                    // time, not the place it was bound at.
                    int position = getAdapterPosition();


                    // Both branches end with selectedPosition equal to the clicked row. For
                    // example, with 2 picked, clicking 2 gives -1, which the next check turns back
                    // into 2, and clicking 3 gives 3.
                    selectedPosition = selectedPosition == position?-1:position;
                    if (selectedPosition == -1) {
                        selectedPosition = position;
                    }
                    // checkListener must be set through setOnCheckChangedListener before any row
                    // is clicked, since it is called without a null check.
                    checkListener.onCheckChanged(selectedPosition);
                    // Redrawing every row lets the old pick lose its selected state and the new
                    // one gain it.
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        void bind(ChannelModel channelModel) {
            if (channelModel != null) {
                nameView.setText(channelModel.name);
                priceView.setText(MoneyFormatter.format(channelModel.price));
                marketPriceView.setText("￥"+MoneyFormatter.format(channelModel.market_price));
                // The strike-through flag is OR-ed onto the paint's existing flags, so the other
                // text flags are kept.
                marketPriceView.getPaint().setFlags(marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线

                // The container's selected state follows the shared pick, so the row background
                // can change when selected.
                if(getAdapterPosition()==selectedPosition){
                    container.setSelected(true);
                }else
                    container.setSelected(false);
            }

        }
    }


}
