/*
 * Defines a list item that binds data at a position, finds child views and handles clicks.
 */
package com.lib.baseui.ui.view;

import android.view.View;

public interface ItemView<T> extends ViewHelper<ViewHelper> {

    void bindItem(T itemData, int position, Object... args);

    <V extends View> V findViewById(int id);

    void onItemClick(View view);

}
