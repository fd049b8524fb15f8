/*
 * Shows plan time options as labels in a RecyclerView, using a background chosen from each
 * option's select flag. A row click passes the adapter's clickTag, the view and the row position
 * to an ItemClickListener. The caller must change the options and notify the adapter itself,
 * because the adapter never changes selection.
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

public class PlanPersonTimeAdapter extends RecyclerView.Adapter<PlanPersonTimeAdapter.ViewHolder> {
    Context context;
    ArrayList<Option> options;

    /**
     * Passed back with each click so one listener can tell adapters apart; it is 0 when the
     * two-argument constructor is used.
     */
    int clickTag;

    ItemClickListener itemClickListener;

    public PlanPersonTimeAdapter(Context context, ArrayList<Option> options){
        this.context=context;
        this.options=options;
    }
    public PlanPersonTimeAdapter(Context context, ArrayList<Option> options, int clickTag){
        this.context=context;
        this.options=options;
        this.clickTag=clickTag;
    }

    @Override
    public PlanPersonTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        //自定义的布局
        View mView = inflater.inflate(R.layout.item_planperson_time_option, parent, false);
        return new PlanPersonTimeAdapter.ViewHolder(mView);
    }
    @Override
    public void onBindViewHolder(final PlanPersonTimeAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        Option option=options.get(position);

        holder.label.setText(option.getName());
        // Only the background differs between the two states, bg_button_plan when selected and
        // bg_planitem_no_select otherwise; both use white text.
        if(option.isSelect()) {
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_button_plan));
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_planitem_no_select));
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        }

        //点击事件(RecyclerView控件本身不带监听器)
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    // Nothing happens until setMyItemClickListener is called. The position sent is
                    // the one captured at bind time.
                    itemClickListener.onItemClick(clickTag,view,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // options must be non-null, since size is read without a check.
        return options.size();
    }

    public void setMyItemClickListener(ItemClickListener itemListener) {
        this.itemClickListener = itemListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item_planperson_time_option layout must contain item_option_tv.
            label =(TextView) itemView.findViewById(R.id.item_option_tv);

        }
    }

}
