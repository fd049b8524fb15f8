/*
 * Draws stroke rings that grow from the view's centre and fade out, like ripples. start() adds one
 * ring at once, then one more each time a repeating cycleAnimator wraps around, every
 * cycleDuration. Each ring runs its own ValueAnimator over rippleDuration that grows its radius,
 * lowers its alpha, asks for a redraw and removes the ring at the end. draw() paints the shared
 * circles list, which every reader and writer locks, and stop() cancels all animators and clears
 * the list.
 */
package com.zalsafen.mirror.widget.ripple;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lib.utils.device.DeviceUtils;
import com.zalsafen.mirror.R;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View {

    /**
     * Rings grow to the view's half-width times this factor.
     */
    private float maxScale = 1.2f;
    private int initialRadius = 20;
    private int color = Color.WHITE;
    private int strokeWidth = 2;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerX = 0;
    private int centerY = 0;
    private Boolean centerInitialized = false;
    /**
     * With one new ring per 1000 ms and each living 3000 ms, about three rings are on screen at
     * once.
     */
    private long cycleDuration = 1000;
    private long rippleDuration = 3000;
    private List<RippleCircle> circles = new ArrayList<RippleCircle>();
    private ValueAnimator cycleAnimator = null;

    /**
     * invalidate() drops any call that arrives within this many milliseconds of the last one that
     * went through.
     */
    private int minInterval = 10;
    private long lastInvalidateTime = System.currentTimeMillis();

    private boolean running = false;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RippleView, defStyle, 0);
        // Attribute index 0 of the RippleView styleable sets the starting radius in pixels;
        // without it, rings start at 90dp.
        initialRadius = ta.getDimensionPixelSize(0, (int) DeviceUtils.dp2px(getContext(), 90));
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void initCenter() {
        synchronized (centerInitialized) {
            if (centerInitialized) {
                return;
            }
            // Worked out only on the first draw, so a later size change does not move the centre.
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            centerInitialized = true;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        initCenter();
        synchronized (circles) {
            for (RippleCircle circle : circles) {
                canvas.drawCircle(centerX, centerY, circle.radius, circle.paint);
            }
        }
    }

    @Override
    public void invalidate() {
        long endTime = System.currentTimeMillis();
        // Example: if the last pass was at t=1000, a call at t=1005 gives 1010 > 1005 and returns
        // without redrawing, while a call at t=1010 goes through.
        if (lastInvalidateTime + minInterval > endTime) {
            return;
        }
        lastInvalidateTime = endTime;
        super.invalidate();
    }

    public void start() {
        // stop() clears the running flag, so it is set afterwards
        stop();
        running = true;
        addCircle();
        cycleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        cycleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                addCircle();
            }
        });
        cycleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cycleAnimator.setDuration(cycleDuration);
        cycleAnimator.start();
    }

    private void addCircle() {
        final RippleCircle circle = new RippleCircle();
        final ValueAnimator animator =
                ValueAnimator.ofInt(circle.radius, (int) (getWidth() / 2 * maxScale));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
                int value = (int) animation.getAnimatedValue();
                // Alpha falls linearly with the radius. At 120 of 240 it is 0.5, giving a paint
                // alpha of 127, and at the end radius it reaches 0.
                float alpha = 1.0f - value / (float) ((getWidth() / 2 * maxScale));
                circle.radius = value;
                circle.paint.setAlpha((int) (alpha * 255));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeCircle(circle);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(rippleDuration);
        animator.start();
        // Kept on the ring so that stop() and removeCircle() can cancel it.
        circle.animator = animator;
        circle.paint.setAntiAlias(true);

        synchronized (circles) {
            circles.add(circle);
        }
    }

    private void removeCircle(final RippleCircle circle) {
        // cancel() in stop() runs onAnimationEnd right away, while stop() is still looping over
        // circles. Because running is already false, this returns early instead of changing the
        // list mid-loop.
        if (!running) {
            return;
        }
        synchronized (circles) {
            if (null != circle && null != circle.animator) {
                circle.animator.cancel();
                circle.animator = null;
            }
            circles.remove(circle);
        }
    }

    public void stop() {
        running = false;
        synchronized (circles) {
            for (RippleCircle circle : circles) {
                if (null != circle && null != circle.animator) {
                    circle.animator.cancel();
                    circle.animator = null;
                }
            }
            circles.clear();
            if (null != cycleAnimator) {
                cycleAnimator.cancel();
                cycleAnimator = null;
            }
        }
        // Schedules a redraw 50 ms later, so the now empty list is drawn and the old rings
        // disappear.
        postInvalidateDelayed(50);
    }

    class RippleCircle {
        int radius = initialRadius;
        ValueAnimator animator = null;
        /**
         * Each ring copies the view's paint, so its alpha can change without affecting the other
         * rings.
         */
        Paint paint = new Paint(RippleView.this.paint);
    }
}
