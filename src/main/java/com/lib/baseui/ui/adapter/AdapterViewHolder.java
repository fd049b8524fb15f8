/*
 * An AbsViewHolder over a given view whose bindItem ignores its item, position and arguments.
 */
package com.lib.baseui.ui.adapter;

import android.view.View;

import com.lib.baseui.ui.adapter.recycler.AbsViewHolder;

public class AdapterViewHolder extends AbsViewHolder {

    public AdapterViewHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bindItem(Object item, int position, Object... args) {

    }
}
