/*
 * Draws concentric circles that grow from the initial radius to the maximum radius while fading
 * out. While running, a new circle is added every speed ms. start runs createCircle, which records
 * a start time, invalidates the view and posts itself again. onDraw turns each start time into a
 * fraction of duration, drops the circles that have finished, and asks for another frame about
 * every 16 ms while any circle remains. stop only ends the creation loop, so circles already on
 * screen finish growing.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Radar ripple shown while searching for mirrors: while running, a new circle starts every
 * {@code speed} ms at the centre and grows from the initial to the maximum radius over
 * {@code duration} ms, fading out as it grows.
 */
public class WaveView extends View {
    private float initialRadius;
    private float maxRadius;
    /**
     * Keeps onSizeChanged from overwriting a radius that was set explicitly.
     */
    private boolean maxRadiusSet;
    private long duration = 2000;
    private int speed = 500;
    private Interpolator interpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start time in ms of each live circle, oldest first. onDraw removes an entry once its
     * fraction reaches 1.
     */
    private final List<Long> circleStartTimes = new ArrayList<>();
    private boolean running;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            // Once stop has cleared the flag, the self-posting loop ends here.
            if (running) {
                circleStartTimes.add(System.currentTimeMillis());
                invalidate();
                // speed is read on every run, so a changed interval applies from the next circle
                // onward.
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    /** Interval in ms between two new circles. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setInitialRadius(float radius) {
        initialRadius = radius;
    }

    public void setMaxRadius(float radius) {
        maxRadius = radius;
        maxRadiusSet = true;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        // Without this check, a second start would begin a second loop and double the rate of new
        // circles.
        if (!running) {
            running = true;
            // Called directly rather than posted, so the first circle appears at once.
            createCircle.run();
        }
    }

    /** Stops new circles; those already growing finish their run. */
    public void stop() {
        running = false;
        removeCallbacks(createCircle);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!maxRadiusSet) {
            // Default maximum radius is half the smaller side, so circles reach the nearer edges.
            // For example, 300×200 gives 100.
            maxRadius = Math.min(w, h) / 2f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        // The colour's own alpha is the base for every circle. It is restored after the loop, so
        // the next frame does not start from the last circle's faded alpha.
        int alpha = paint.getAlpha();
        Iterator<Long> it = circleStartTimes.iterator();
        while (it.hasNext()) {
            // Example: with duration 2000, a circle started 500 ms ago has fraction 0.25. With the
            // linear interpolator it is a quarter of the way out, at 75% of the base alpha.
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float value = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (alpha * (1f - value)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    initialRadius + (maxRadius - initialRadius) * value, paint);
        }
        paint.setAlpha(alpha);
        if (!circleStartTimes.isEmpty()) {
            // Keeps requesting frames while any circle is alive. After stop, drawing stops once
            // the last circle expires.
            postInvalidateDelayed(16);
        }
    }
}
