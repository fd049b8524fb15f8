/*
 * Text view capped at two lines that ends overflowing text with an ellipsis. It forwards clicks to
 * a listener that takes no arguments, and setting that listener installs or clears a platform
 * click listener.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 最多显示两行、超出以省略号结尾的文本，点击时回调监听器（用于“查看更多”）
 */
public class TwoLineTextView extends AppCompatTextView {

    private OnClickLister clickLister;

    public TwoLineTextView(Context context) {
        this(context, null);
    }

    public TwoLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TwoLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setClickLister(OnClickLister lister) {
        clickLister = lister;
        // A null listener clears the platform click listener. Otherwise a wrapper is installed
        // that reads the field when a click happens.
        setOnClickListener(lister == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not null here, because a null listener replaces this wrapper with no listener at
                // all.
                clickLister.onClick();
            }
        });
    }

    public interface OnClickLister {
        void onClick();
    }
}
