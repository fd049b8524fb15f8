/*
 * SwitchCompat subclass with no behaviour of its own. It has only the XML inflation constructors,
 * so it can't be created from a context alone.
 */
package com.lib.common.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 设置项中的开关
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
