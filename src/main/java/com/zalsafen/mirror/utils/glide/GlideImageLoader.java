/*
 * Static helpers that start Glide loads into ImageViews with a chosen placeholder, error image, or
 * center-crop plus rounded-corner transform. They also pause, resume or query Glide requests for a
 * context. Every load method returns silently when the target view is null. Most bind the request
 * to the view's context, while the loadCircle pair uses the application context from HostHelper.
 */
package com.zalsafen.mirror.utils.glide;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lib.common.host.HostHelper;
import com.lib.common.log.LogUtils;
import com.zalsafen.mirror.R;

public class GlideImageLoader {

    private final static String TAG = "ImageLoader";

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // The fixed mipmap is shown only if the load fails; no placeholder is set.
        Glide.with(imageView.getContext()).load(url).apply(new RequestOptions().error(R.mipmap.ic_course_coach_cover)).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int errorDrawableId) {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // The given id is applied as the placeholder shown while the load runs.
        options.placeholder(errorDrawableId);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircle(String imageView, ImageView circleIv) {
        if (circleIv == null) {
            return;
        }
        // Loads the string as the model with the application context, so the request follows the
        // app lifecycle rather than the view's screen; no circle transform is applied here.
        Glide.with(HostHelper.getInstance().getAppContext()).load(imageView).into(circleIv);
    }

    public static void loadCircle(int imageView, ImageView circleIv) {
        if (circleIv == null) {
            return;
        }
        // Boxing the int makes Glide treat it as a resource id.
        Glide.with(HostHelper.getInstance().getAppContext()).load(Integer.valueOf(imageView)).into(circleIv);
    }


    public static void loadRoundImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        loadRoundImage(imageView, url, R.drawable.my_default_head);
    }

    public static void loadRoundImage(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        int round = 8;
        // Converts 8 dp to pixels, rounding to nearest: at density 2.75, 8 × 2.75 + 0.5 = 22.5,
        // which truncates to 22.
        int radius = (int) (round * density + 0.5f);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.my_default_head);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image.
        options.transform(new Transformation[]{new CenterCrop(), new RoundedCorners(radius)});
        Glide.with(imageView.getContext()).load(Integer.valueOf(resId)).apply(options).into(imageView);
    }

    public static void loadRoundImage(ImageView imageView, String url, int errorDrawableId) {
        if (imageView == null) {
            return;
        }
        loadRoundImage(imageView, url, errorDrawableId, 8);
    }

    public static void loadRoundImage(ImageView imageView, String url, int errorDrawableId, int round) {
        if (imageView == null) {
            return;
        }
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        // Same dp-to-pixel rounding: for round 5 at density 2.75, 13.75 + 0.5 = 14.25 becomes 14.
        int radius = (int) (round * density + 0.5f);
        RequestOptions options = new RequestOptions();
        options.placeholder(errorDrawableId);
        options.transform(new Transformation[]{new CenterCrop(), new RoundedCorners(radius)});
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }


    public static void pause(Context context) {
        if (context == null) {
            return;
        }
        LogUtils.e(TAG, "=================pause");
        // Pauses this context's requests until resume is called; the call is logged at error
        // level.
        Glide.with(context).pauseRequests();
    }

    public static void resume(Context context) {
        if (context == null) {
            return;
        }
        LogUtils.e(TAG, "=================resume");
        Glide.with(context).resumeRequests();
    }


    /**
     * A null context reports false instead of throwing.
     */
    public static boolean isPaused(Context context) {
        if (context == null) {
            return false;
        }
        return Glide.with(context).isPaused();
    }
}
