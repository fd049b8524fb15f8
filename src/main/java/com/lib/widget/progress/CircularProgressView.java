/*
 * A ProgressBar that sets itself to indeterminate in both inflation constructors, so it only spins
 * and never shows a progress value.
 */
package com.lib.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 圆形不确定进度条
 */
public class CircularProgressView extends ProgressBar {
    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
