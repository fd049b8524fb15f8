package com.zalsafen.mirror.utils.glide;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.r.n;
import com.bumptech.glide.r.r.c.j;
import com.bumptech.glide.r.r.c.x;
import com.bumptech.glide.u.g;
import com.lib.common.host.HostHelper;
import com.lib.common.log.LogUtils;
import com.zalsafen.mirror.R;

public class GlideImageLoader {

    private final static String TAG = "ImageLoader";

    /**
     * A null imageView is ignored; the mipmap resource is passed to the options.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        d_2.f(imageView.getContext()).a(url).a(new g().b(R.mipmap.ic_course_coach_cover)).a(imageView);
    }

    public static void loadImage(ImageView imageView, String url, int errorDrawableId) {
        if (imageView == null) {
            return;
        }
        // Passes errorDrawableId to the request options.
        g options = new g();
        options.e(errorDrawableId);
        d_2.f(imageView.getContext()).a(url).a(options).a(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        d_2.f(context).a(url).a(imageView);
    }

    /**
     * The parameter imageView is the source URL and circleIv is the target. It loads through the
     * app context, not the view's.
     */
    public static void loadCircle(String imageView, ImageView circleIv) {
        if (circleIv == null) {
            return;
        }
        d_2.f(HostHelper.getInstance().getAppContext()).a(imageView).a(circleIv);
    }

    public static void loadCircle(int imageView, ImageView circleIv) {
        if (circleIv == null) {
            return;
        }
        d_2.f(HostHelper.getInstance().getAppContext()).a(Integer.valueOf(imageView)).a(circleIv);
    }


    public static void loadRoundImage(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        // Uses the default head drawable and an 8 dp radius.
        loadRoundImage(imageView, url, R.drawable.my_default_head);
    }

    public static void loadRoundImage(ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        float density = metrics.density;
        int round = 8;
        // Converts dp to px and rounds to nearest. Example: density 2.75 gives 22.5, which becomes
        // 22.
        int radius = (int) (round * density + 0.5f);
        g options = new g();
        options.e(R.drawable.my_default_head);
        options.a(new n[]{new j(), new x(radius)});
        d_2.f(imageView.getContext()).a(Integer.valueOf(resId)).a(options).a(imageView);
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
        // Example: round 5 at density 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14 px.
        int radius = (int) (round * density + 0.5f);
        g options = new g();
        options.e(errorDrawableId);
        options.a(new n[]{new j(), new x(radius)});
        d_2.f(imageView.getContext()).a(url).a(options).a(imageView);
    }


    /**
     * A null context is ignored. The log is written at error level.
     */
    public static void pause(Context context) {
        if (context == null) {
            return;
        }
        LogUtils.e(TAG, "=================pause");
        d_2.f(context).l();
    }

    public static void resume(Context context) {
        if (context == null) {
            return;
        }
        LogUtils.e(TAG, "=================resume");
        d_2.f(context).n();
    }


    /**
     * A null context reports false, meaning not paused.
     */
    public static boolean isPaused(Context context) {
        if (context == null) {
            return false;
        }
        return d_2.f(context).j();
    }
}
