/*
 * Subclass of the banner library's Banner view that adds nothing. Its three constructors forward
 * to Banner unchanged, which lets layouts refer to it by this name.
 */
package com.zalsafen.mirror.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 首页与教练页的轮播图
 */
public class CustomIndicatorBanner extends Banner {
    public CustomIndicatorBanner(Context context) {
        super(context);
    }

    public CustomIndicatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomIndicatorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
