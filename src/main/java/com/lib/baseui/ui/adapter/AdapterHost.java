/*
 * Data and views an adapter exposes to its header and footer providers.
 */
package com.lib.baseui.ui.adapter;

import android.content.Context;
import android.view.View;

public interface AdapterHost {
    Context getContext();
    View getListView();
    int getDataCount();
    boolean isDataLoaded();
}
