/*
 * Loads the image at url into the view with Glide, using the view's context; a null view or a null
 * or empty url returns before Glide is called.
 */
package com.lib.utils.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载，地址为空时不加载
 */
public class ImageLoader {
    public static void load(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
