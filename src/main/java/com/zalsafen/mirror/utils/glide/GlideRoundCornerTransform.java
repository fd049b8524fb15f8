/*
 * Glide transformation that rounds the corners of the incoming bitmap at its own size, ignoring
 * outWidth and outHeight. It paints the bitmap through a clamped BitmapShader into a new ARGB_8888
 * bitmap. The corner radius is a dp value scaled to pixels.
 */
package com.zalsafen.mirror.utils.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 *  圆角
 */

public class GlideRoundCornerTransform extends BitmapTransformation {

    private float radius = 0f;
    public GlideRoundCornerTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundCornerTransform(Context context, int dp) {
        // Uses the system display density, not the passed context; 4 dp at density 3 gives a 12 px
        // radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap result = pool.a(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
        // When the result of pool.a is null, a fresh bitmap of the source size is allocated
        // instead.
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(),source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source,BitmapShader.TileMode.CLAMP,BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle covers the whole source, so only the corners outside the rounded edge stay
        // transparent.
        RectF rectF = new RectF(0f,0f,source.getWidth(),source.getHeight());
        canvas.drawRoundRect(rectF,radius,radius,paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
