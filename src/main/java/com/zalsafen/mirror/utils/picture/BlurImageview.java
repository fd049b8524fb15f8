package com.zalsafen.mirror.utils.picture;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

/**
 * 图片高斯模糊：返回一张模糊后的新图，原图不变
 */
public class BlurImageview {
    /**
     * Delegates to ImageUtils.stackBlur and passes the radius on unchanged; a larger radius blurs
     * more.
     */
    public static Bitmap toBlur(Bitmap src, int radius) {
        return ImageUtils.stackBlur(src, radius);
    }
}
