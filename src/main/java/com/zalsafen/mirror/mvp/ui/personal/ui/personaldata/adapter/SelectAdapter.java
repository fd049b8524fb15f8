/*
 * Shows feedback options as checkbox rows and tracks which positions are checked. Tapping either
 * the checkbox or the row flips the state in checkedStates and reports the new checked count to
 * the OnCheckChangedListener; getCheckedItems turns checked positions back into items. setItems
 * swaps in a new list and clears every check, because the states are keyed by position.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.set.FeedResp;

import java.util.ArrayList;

public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        CheckBox checkBox;

        ListItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.select_checkbox);
        }
    }

    private ArrayList<FeedResp.ListBean> items = new ArrayList<>();

    public SelectAdapter(ArrayList<FeedResp.ListBean> items) {
        // A null list is rejected with IllegalArgumentException.
        if (items == null) {
            throw new IllegalArgumentException("model Data must not be null");
        }
        this.items = items;
    }

    /**
     * Checked flag per row position; a position never toggled reads as unchecked.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    private boolean selectMode = false;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        listItemViewHolder.nameView.setText(items.get(position).getName());

        listItemViewHolder.checkBox.setChecked(isChecked(position));

        // The CheckBox has already redrawn itself on the tap, so this handler only syncs the
        // stored state and does not notify the adapter.
        listItemViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkListener must be set before any tap. It is called with the checked count
                // after the state flips.
                if (isChecked(position)) {
                    setChecked(position, false);

                } else {
                    setChecked(position, true);
                }
                checkListener.onCheckChanged(getCheckedItems().size());
            }
        });

        // A row tap leaves the checkbox untouched, so after flipping the state the row is rebound
        // with notifyItemChanged to redraw it.
        listItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChecked(position)) {
                    setChecked(position, false);
                } else {
                    setChecked(position, true);
                }
                checkListener.onCheckChanged(getCheckedItems().size());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedcheck, parent, false);
        return new ListItemViewHolder(view);
    }

    public interface OnCheckChangedListener {
        void onCheckChanged(int selectedItemsCount);
    }

    private OnCheckChangedListener checkListener;

    public void setOnCheckChangedListener(OnCheckChangedListener checkChangedListener) {
        this.checkListener = checkChangedListener;
    }

    private boolean isSelectMode() {
        return selectMode;
    }

    public void setItems(ArrayList<FeedResp.ListBean> items) {
        this.items = items;
        // Checks are cleared because old positions would otherwise mark rows of the new list; the
        // adapter is not notified here.
        checkedStates = new SparseBooleanArray();
    }

    /**
     * Scans every position of the current list, so the result keeps list order; e.g. with rows 0
     * and 2 of three checked it returns those two items, and the listener receives 2.
     */
    public ArrayList<FeedResp.ListBean> getCheckedItems() {
        ArrayList<FeedResp.ListBean> checkedItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (isChecked(i)) {
                checkedItems.add(items.get(i));
            }
        }
        return checkedItems;
    }

    private void setChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }

    private boolean isChecked(int position) {
        return checkedStates.get(position);
    }

    private void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }
}
