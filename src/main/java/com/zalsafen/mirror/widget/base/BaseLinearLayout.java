/*
 * Base LinearLayout that inflates the subclass's layout into itself and then runs init, initViews,
 * initData and initListeners, in that order. The attribute set is kept in the public attributes
 * field for subclasses.
 */
package com.zalsafen.mirror.widget.base;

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

    public AttributeSet attributes;

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.attributes = attrs;
    }

    public BaseLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attributes = attrs;
        // These hooks run inside the superclass constructor, before subclass field initializers,
        // so they must not rely on values those initializers assign.
        LayoutInflater.from(context).inflate(getContentViewRsId(), this);

        init();
        initViews();
        initData();
        initListeners();
    }
}
