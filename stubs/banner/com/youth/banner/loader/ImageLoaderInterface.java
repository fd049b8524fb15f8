// Stand-in for Youth Banner 1.4.x: creates a Banner page view (null means a plain ImageView) and fills it
// with one of the banner's images.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
