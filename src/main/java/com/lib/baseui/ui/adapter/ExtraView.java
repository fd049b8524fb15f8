/*
 * Contract for a header or footer provider that AdapterExtraViews creates lazily and queries by
 * position.
 */
package com.lib.baseui.ui.adapter;

import android.view.View;

import com.lib.baseui.ui.view.ItemView;

public interface ExtraView {
    ExtraView attachHost(AdapterHost adapterHost);

    boolean isVisible(int position);

    View getView();

    ItemView getHolder();

    ItemView createHolder(int position);
}
