/*
 * A Glide bitmap transformation that center-crops each image to the requested size and then
 * redraws it with rounded corners. transform does the crop first, and roundCrop then paints the
 * cropped bitmap through a shader into a rounded rectangle. updateDiskCacheKey hashes getId, which
 * includes the rounded pixel radius, so transforms with different radii get separate cache
 * entries.
 */
package com.zalsafen.mirror.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 这是一个工具类，把图片裁剪后画成圆角矩形，圆角半径以dp值传入，默认4dp。
 * */
public class GlideRoundCornerTransform extends BitmapTransformation {
    /**
     * Per instance, so each transform draws with the radius it was constructed with.
     */
    private float radius = 0f; //圆角半径(px)

    public GlideRoundCornerTransform(Context context) {
        this(context, 4);
    }

    // 可以指定圆角半径的dp值
    public GlideRoundCornerTransform(Context context, int diameterDp) {
        // dp -> pixel
        radius = Resources.getSystem().getDisplayMetrics().density * diameterDp;
    }

    /**
     * Writes the id, which includes the radius, into the disk-cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(Key.CHARSET));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    public String getId() {
        // Example: a 12.0px radius gives the class name followed by "12"; radii that round to the
        // same integer share an id and so a disk-cache key.
        return GlideRoundCornerTransform.class.getName() + Math.round(radius);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap of the source size is reused when available, otherwise a new one is
        // allocated; ARGB_8888 keeps an alpha channel so the corners outside the rounded rectangle
        // stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //设置依照source图片画布
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle spans the whole bitmap, so only the four corner areas outside the radius
        // are left unpainted.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //去画布相应的位置，画一个圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

}
