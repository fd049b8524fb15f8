/*
 * Shows a list of Duration items in a RecyclerView as one text label per row, inflated from
 * item_person_time_option. Each bind sets the label from getName and styles it dark with white
 * text when isSelect is true, otherwise light with dark text. Row clicks go to the listener
 * registered through setMyItemClickListener, along with the adapter's category and the row
 * position. The list is kept by reference and read on every bind and count, so selection changes
 * made in it appear once the rows are rebound.
 */
package com.zalsafen.mirror.mvp.ui.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.person.Duration;
import com.zalsafen.mirror.mvp.ui.login.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.ViewHolder> {
    Context context;
    List<Duration> durations;
    /**
     * Returned as the first argument of onItemClick; it stays 0 when the two-argument constructor
     * is used.
     */
    int category ;
    /**
     * Null until setMyItemClickListener is called, and clicks are dropped while it is null.
     */
    ItemClickListener listener;

    public DurationAdapter(Context context, ArrayList<Duration> durations) {
        this.context = context;
        this.durations = durations;
    }

    public DurationAdapter(Context context, List<Duration> durations,int category) {
        this.context = context;
        this.durations = durations;
        this.category = category;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Duration model = durations.get(position);
        holder.label.setText(model.getName());
        // Both branches set the background and the text colour because a recycled holder still
        // carries the styling of the row it last showed.
        if (model.isSelect()){
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_333333_r_3));
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.bg_eeeeee_r_3));
            holder.label.setTextColor(context.getResources().getColor(R.color.color_313131));
        }

        // Each bind attaches a fresh click listener that replaces the earlier one, so a recycled
        // row reports its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!= null){
                    listener.onItemClick(category,v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return durations.size();
    }

    public void setMyItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.item_option_tv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_time_option, parent, false);
        return new ViewHolder(view);
    }
}
