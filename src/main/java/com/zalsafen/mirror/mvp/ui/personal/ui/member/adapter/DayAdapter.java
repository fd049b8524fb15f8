/*
 * Shows a list of selectable day options as labels in a RecyclerView. Each label is styled by its
 * option's select flag, and a row click is passed to an ItemClickListener along with the adapter's
 * clickTag and the row position. The adapter does not change selection itself; the listener must
 * update the options and then call setOptions or notify the adapter.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;
import com.zalsafen.mirror.mvp.ui.person.bean.Option;

import java.util.ArrayList;

public class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {
    Context context;
    ArrayList<Option> options;

    /**
     * Sent back with each click so one listener can tell several adapters apart; it stays 0 when
     * the two-argument constructor is used.
     */
    int clickTag;

    ItemClickListener itemClickListener;

    public DayAdapter(Context context, ArrayList<Option> options){
        this.context=context;
        this.options=options;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void setOptions(ArrayList<Option> options) {
        this.options = options;
        notifyDataSetChanged();
    }

    public DayAdapter(Context context, ArrayList<Option> options, int clickTag){
        this.context=context;
        this.options=options;
        this.clickTag=clickTag;
    }

    @Override
    public DayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        //自定义的布局
        View mView = inflater.inflate(R.layout.item_day_motion, parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final DayAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A selected option gets the tv_yuanbg background with white text; an unselected one gets
        // tv_yuanbgs with black text.
        Option option = options.get(position);

        holder.label.setText(option.getName());
        if (option.isSelect()) {
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.tv_yuanbg));
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.tv_yuanbgs));
            holder.label.setTextColor(context.getResources().getColor(R.color.black));
        }

        //点击事件(RecyclerView控件本身不带监听器)
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until setMyItemClickListener is called. The position passed
                // on is the one captured when the row was bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(clickTag, view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // options must not be null, since size is read without a check.
        return options.size();
    }

    public void setMyItemClickListener(ItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item_day_motion layout must contain tv_title.
            label = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
