/*
 * Draws a red progress ring on a light ring, with the percent in the middle. setProgress clamps
 * the value and redraws, and onDraw lays everything out from the padded bounds.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度（0-100）：灰色底环上从顶部顺时针画出进度弧，中间显示百分比
 */
public class CustomCircularProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CustomCircularProgressView(Context context) {
        this(context, null);
    }

    public CustomCircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        // The oval fills the padded area, inset by half the stroke, so a view that is not square
        // gets an ellipse.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // One paint serves both rings, so each colour is set just before its arc is drawn.
        ringPaint.setColor(Color.parseColor("#EFEFEF"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#FF4B4B"));
        // Starts at the top; a progress of 37 sweeps 133.2 degrees, and the round cap extends both
        // arc ends slightly.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // ascent is negative, so this centres the glyphs vertically: an ascent of -20 and a
        // descent of 5 put the baseline 7.5 px below the centre.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", oval.centerX(), y, textPaint);
    }
}
