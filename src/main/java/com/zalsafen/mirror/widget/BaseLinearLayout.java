/*
 * Abstract LinearLayout that inflates the layout from getContentViewRsId into itself, then runs
 * the ViewLifecycle hooks init, initViews, initData and initListeners, in that order, while it is
 * being constructed.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lib.baseui.ui.view.ViewLifecycle;

public abstract class BaseLinearLayout extends LinearLayout implements ViewLifecycle {


    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the super constructor call, before a subclass's field initialisers, so
        // the hooks see those fields at their defaults. Values the hooks assign to initialised
        // fields are overwritten afterwards.
        LayoutInflater.from(context).inflate(getContentViewRsId(), this);
        init();
        initViews();
        initData();
        initListeners();
    }
}
