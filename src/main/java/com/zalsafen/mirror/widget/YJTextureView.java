/*
 * TextureView subclass with no behaviour of its own. Each constructor passes its arguments
 * straight through, so layouts can declare it under its own name.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 视频播放画面
 */
public class YJTextureView extends TextureView {
    public YJTextureView(Context context) {
        super(context);
    }

    public YJTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YJTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
