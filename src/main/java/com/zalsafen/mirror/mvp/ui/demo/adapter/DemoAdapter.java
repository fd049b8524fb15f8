/*
 * Shows each ApiError as one list row using the item_wheel_list layout, with the item's toString()
 * text written into the item_name view.
 */
package com.zalsafen.mirror.mvp.ui.demo.adapter;

import base.http.api.ApiError;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.base.BaseCustomAdapter;

public class DemoAdapter extends BaseCustomAdapter< ApiError > {
    public DemoAdapter( ) {
        super(R.layout.item_wheel_list);
    }

    @Override
    protected void convert( BaseViewHolder helper, ApiError item ) {
        helper.setText( R.id.item_name, item.toString() );
    }
}
