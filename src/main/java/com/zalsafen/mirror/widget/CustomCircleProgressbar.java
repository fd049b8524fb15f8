/*
 * Draws a ring of fixed stroke: the constructor sets up both paints, setProgress clamps the value
 * and redraws, and onDraw fits the ring into the centred square of the view.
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
 * Ring progress of the mirror setup: a grey track and, from the top clockwise, a dark arc for the
 * progress 0-100.
 */
public class CustomCircleProgressbar extends View {
    private static final int MAX = 100;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CustomCircleProgressbar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6 dp in pixels, for example 12 px at density 2, shared by the track and the arc.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#333333"));
    }

    public void setProgress(int progress) {
        // Clamped to 0-100: -5 draws no arc and 150 draws a full circle.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Centres a square of the shorter side and insets it by half the stroke so the stroke
        // stays inside the view. A 200x120 view with a 12 px stroke gives an oval from (46, 6) to
        // (154, 114).
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // An angle of -90 is the top of the ring. Float math gives a progress of 37 a sweep of
        // 133.2 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
    }
}
