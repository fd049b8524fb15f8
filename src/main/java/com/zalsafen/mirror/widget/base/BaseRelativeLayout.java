/*
 * Base RelativeLayout built the same way: the layout from getContentViewRsId is inflated and
 * attached to this view, then init, initViews, initData and initListeners run once, in that order.
 */
package com.zalsafen.mirror.widget.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lib.baseui.ui.view.ViewLifecycle;

public abstract class BaseRelativeLayout extends RelativeLayout implements ViewLifecycle {

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation comes first so that initViews can find the child views it needs.
        LayoutInflater.from(context).inflate(getContentViewRsId(), this);

        init();
        initViews();
        initData();
        initListeners();
    }

 }
