/*
 * Receives item tap and long-press callbacks; the two methods take position and view in opposite
 * order.
 */
package com.zalsafen.mirror.mvp.ui.login.listener;

import android.view.View;

/**
 * 描述:item项点击监听器
 */
public interface ItemClickListener {
    void onItemClick(int position, View view, int code);

    //item长按监听
    void onItemLongClick(View view, int position);
}
