/*
 * Feeds a RecyclerView with a header row at position 0 followed by live rows, and chooses the
 * layout and holder by the view type from getItemViewType. Its structure matches the course list
 * adapter except for the row layout.
 */
package com.zalsafen.mirror.mvp.ui.course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zalsafen.mirror.R;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private static final int TYPE_HEAD = 0X01;
    private static final int TYPE_ITEM = 0X02;


    Context context;
    public LiveListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD)
        {
            // The header uses the same item_head layout as the course list, and the null parent
            // means the RecyclerView applies default layout parameters.
            View view = View.inflate(context, R.layout.item_head, null);
            return new HeadViewHolder(view);
        }
        else
        {
            //正常的itemadapter
            View view = View.inflate(context, R.layout.item_live_list, null);
            return new MyViewHolder(view);
        }


    }

    @Override
    public int getItemCount() {
        // A fixed count: one header at position 0 plus ten live rows.
        return 11;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
