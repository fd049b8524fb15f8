// Stand-in for SmartRefreshLayout 1.1.0-alpha: the handle a header or footer receives in onInitialized.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
