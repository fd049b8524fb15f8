/*
 * Draws a horizontally scrollable ruler with a fixed centre indicator and, optionally, a result
 * text above it, and reports the value under the indicator. Positioning rests on scrollOffset, the
 * x coordinate of the minScale tick. Touch drags, fling animations, snap animations and
 * scrollToValue all write it, and each onDraw turns it back into currentValue and resultText.
 * onDraw must run drawBackground, drawScale and drawResult in that order, because drawScale shifts
 * the canvas down below the result and drawResult shifts it back up. One animator field is shared
 * by the fling, snap and scroll-to animations, so a new one starts only when the previous one is
 * not running.
 */
package com.zalsafen.mirror.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.LookupTables.FontFaces;
import com.zalsafen.mirror.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * 尺子
 */
public class RulerView extends View {
    private int viewHeight;
    private int viewWidth;
    private static final String TAG = "RulerView";
    /**
     * Factor between shown numbers and internal values: attribute values and scrollToValue input
     * are divided by it, while labels and currentValue are multiplied by it.
     */
    private int scaleLimit = 1;  //刻度换算量
    private int rulerHeight = 50;
    private int rulerToResultgap = 50 / 4;  //尺子与结果中间的间隔
    /**
     * Number of tick gaps per labelled unit; with scaleGap 20 px and scaleCount 10, one unit spans
     * 200 px.
     */
    private int scaleCount = 10;
    private int scaleGap = 20;
    private int minScale = 0;
    /**
     * Starting value for the first draw; drawScale consumes it and sets it to -1, which means
     * nothing is pending.
     */
    private float firstScale = 50;
    private int maxScale = 100;
    private int bgColor = 0xfffcfffc;
    private int smallScaleColor = 0xff969696;
    private int midScaleColor = 0xff969696;
    private int largeScaleColor = 0xff313131;
    private int scaleNumColor = 0xff333333;
    private int resultNumColor = 0xff313131;
    private String unit = "kg";
    private int unitColor = 0xff969696;


    private int smallScaleStroke = 1;
    private int midScaleStroke = 1;
    private int largeScaleStroke = 3;

    private int resultNumTextSize = 20;
    private int scaleNumTextSize = 16;
    private int unitTextSize = 13;
    private boolean showScaleResult = true;
    private boolean isBgRoundRect = true;


    private Paint backgroundPaint;
    private Paint smallScalePaint;
    private Paint midScalePaint;
    private Paint largeScalePaint;
    private Paint scaleNumPaint;
    private Paint resultPaint;
    private Paint unitPaint;
    private ValueAnimator animator;


    private RectF backgroundRect;
    private Rect resultBounds;
    private Rect scaleNumBounds;
    private Rect unitBounds;
    private int smallScaleLength;
    private int midScaleLength;
    private int indicatorLength;
    private int unitX;
    private OnChooseResulterListener listener;
    /**
     * Value under the indicator, already multiplied by scaleLimit and rounded to one decimal in
     * drawScale.
     */
    public float currentValue = firstScale; //当前刻度尺的刻度
    private float touchDownX;   //手指点击刻度尺坐标
    private float touchX;   //手指滑动后刻度尺坐标
    private int nextTickOffset;
    private int prevTickOffset;
    private boolean snapEnabled = false;  //刻度是否自动校准
    private boolean isIntegerResult = false; //是否取整
    private boolean isItalic = false;
    /**
     * Pixel x of the minScale tick relative to the view's left edge; touch and fling keep it
     * within [valueToPosition(maxScale), viewWidth / 2].
     */
    private float scrollOffset = 0;  //手指滚动量
    /**
     * Offset at which the current drag started; a move adds the finger's distance from touchDownX
     * to it.
     */
    private float lastScrollOffset = 0;  //上次滚动量
    private VelocityTracker velocityTracker = VelocityTracker.obtain(); //用于计算速率
    private int velocityX; //计算出来的实时的绝对速率，用于投掷
    /**
     * Text drawn as the result and handed to the listener; its initial value also sizes
     * resultBounds before the first draw.
     */
    private String resultText = String.valueOf(firstScale);
    /**
     * Value to animate to, set by scrollToValue; -1 means none, and it is restored to -1 when that
     * animation ends.
     */
    private float targetValue = -1.0f;
    /**
     * Unshifted x of the tick being drawn in drawScale's loop; it does not include overScroll.
     */
    private int drawOffsetX = 0;
    /**
     * Set when a drag or fling ends slowly enough to snap; drawScale clears it once the snap
     * animation starts, and every touch event clears it.
     */
    private boolean snapPending = false;


    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initPaints, which copies colours, sizes and stroke widths
     * into the paints.
     */
    public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        drawScale(canvas);
        drawResult(canvas, resultText);
    }

    /**
     * Returns the scrollOffset that puts value under the centre indicator. With viewWidth 400,
     * scaleGap 20, scaleCount 10 and minScale 0, value 5 gives 200 - 200 * 5 = -800; larger values
     * give more negative offsets.
     */
    private float valueToPosition(float value) {
        float position = (viewWidth / 2) - scaleGap * scaleCount * (value - minScale);
        return position;
    }

    /**
     * Reads the styleable attributes and falls back to the field defaults, converting default
     * dimensions from dp and default text sizes from sp to pixels. The minimum, maximum and first
     * values are divided by scaleLimit, so scaleLimit is read first and must not be zero; for
     * example, a maximum of 1000 with scaleLimit 10 becomes 100. Minimum and maximum use integer
     * division, so any remainder is dropped.
     */
    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RulerView, defStyleAttr, 0);//获取自定义属性
        snapEnabled = ta.getBoolean(3, snapEnabled);
        isIntegerResult = ta.getBoolean(11, isIntegerResult);
        isItalic = ta.getBoolean(4, isItalic);

        scaleLimit = ta.getInt(18, scaleLimit);
        rulerHeight = ta.getDimensionPixelSize(14, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rulerHeight, getResources().getDisplayMetrics()));
        rulerToResultgap = ta.getDimensionPixelSize(15, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rulerToResultgap, getResources().getDisplayMetrics()));

        scaleCount = ta.getInt(16, scaleCount);
        scaleGap = ta.getDimensionPixelSize(17, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scaleGap, getResources().getDisplayMetrics()));
        minScale = ta.getInt(10, minScale) / scaleLimit;
        if (isIntegerResult) {
            // With integer results, the first value is truncated after dividing, so 65 with
            // scaleLimit 10 becomes 6.
            firstScale = (int) (ta.getFloat(1, firstScale) / scaleLimit);
        } else {
            firstScale = ta.getFloat(1, firstScale) / scaleLimit;
        }
        maxScale = ta.getInt(7, maxScale) / scaleLimit;
        bgColor = ta.getColor(0, bgColor);
        smallScaleColor = ta.getColor(22, smallScaleColor);
        midScaleColor = ta.getColor(8, midScaleColor);
        largeScaleColor = ta.getColor(5, largeScaleColor);
        scaleNumColor = ta.getColor(19, scaleNumColor);
        resultNumColor = ta.getColor(12, resultNumColor);
        unitColor = ta.getColor(25, unitColor);
        String oldUnit = unit;
        // A missing or empty unit attribute keeps the previous default.
        unit = ta.getString(24);
        if (TextUtils.isEmpty(unit)) {
            unit = oldUnit;
        }
        smallScaleStroke = ta.getDimensionPixelSize(23, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, smallScaleStroke, getResources().getDisplayMetrics()));
        midScaleStroke = ta.getDimensionPixelSize(9, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, midScaleStroke, getResources().getDisplayMetrics()));
        largeScaleStroke = ta.getDimensionPixelSize(6, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, largeScaleStroke, getResources().getDisplayMetrics()));

        resultNumTextSize = ta.getDimensionPixelSize(13, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, resultNumTextSize, getResources().getDisplayMetrics()));
        scaleNumTextSize = ta.getDimensionPixelSize(20, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaleNumTextSize, getResources().getDisplayMetrics()));
        unitTextSize = ta.getDimensionPixelSize(26, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unitTextSize, getResources().getDisplayMetrics()));
        showScaleResult = ta.getBoolean(21, showScaleResult);
        isBgRoundRect = ta.getBoolean(2, isBgRoundRect);
        ta.recycle();

    }

    /**
     * Draws the ticks, labels and indicator. On the way it starts any pending first-value,
     * scroll-to or snap work and recomputes currentValue from scrollOffset, so each call both
     * reads and updates the scroll state.
     */
    private void drawScale(Canvas canvas) {
        // The result height used here is the one measured at the last drawResult, or in initPaints
        // on the first frame; drawResult undoes exactly this shift.
        canvas.translate(0, (showScaleResult ? resultBounds.height() : 0) + rulerToResultgap);  //Translate to fit result
        //首次绘制
        if (firstScale != -1f) {  //-1不需要外部控制触发firstScale
            // Places the first value under the indicator without animation; setFirstScale can
            // re-arm this by storing any value other than -1.
            scrollOffset = valueToPosition(firstScale);
            lastScrollOffset = scrollOffset;
            firstScale = -1f;
        }
        if (targetValue != -1f) {
            lastScrollOffset = scrollOffset;
            // The animator already exists from initPaints, so this check only waits for a running
            // animation. While the scroll-to animation runs, targetValue stays set, and later
            // frames skip this block.
            if (animator != null && !animator.isRunning()) {
                animator = ValueAnimator.ofFloat(scrollOffset, valueToPosition(targetValue));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scrollOffset = ((float) animation.getAnimatedValue());
                        lastScrollOffset = scrollOffset;
                        invalidate();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        targetValue = -1f;
                    }
                });
                // Duration is one millisecond per 100 px of travel, so 800 px takes 8 ms.
                animator.setDuration(Math.abs((long) ((valueToPosition(targetValue) - scrollOffset) / 100.0f)));
                animator.start();
            }

        }
        // Example: scrollOffset -805 with scaleGap 20 gives tickOffset 40 and overScroll -5, so
        // tick 40 is drawn first at x = -5. scrollOffset 150 gives tickOffset -7 and overScroll
        // 10.
        int tickOffset = (int) -(scrollOffset / scaleGap);  //滑动tickCount
        float overScroll = scrollOffset % scaleGap;    // 滑动值除以刻度间距后的余值，用来平移画布
        canvas.save();
        drawOffsetX = 0;
        //校准到最近的刻度值
        if (snapPending) {
            //当前位置和最近刻度值的距离
            float proximity = scrollOffset - (viewWidth / 2) % scaleGap;
            proximity %= scaleGap;
            proximity = proximity <= 0 ? scaleGap - Math.abs(proximity) : proximity;

            prevTickOffset = (int) Math.abs(proximity);
            nextTickOffset = (int) (scaleGap - Math.abs(proximity));

            // Moves to whichever neighbouring tick is closer. Example: viewWidth 400, scaleGap 20
            // and scrollOffset -805 give proximity -5, which becomes 15; that exceeds 10, so
            // scrollTo is -805 + 5 = -800, value 5.0.
            float scrollTo = proximity <= (scaleGap / 2) ? (scrollOffset - prevTickOffset) : (scrollOffset + nextTickOffset);

            if (animator != null && !animator.isRunning()) {
                animator = ValueAnimator.ofFloat(scrollOffset, scrollTo);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        scrollOffset = ((float) valueAnimator.getAnimatedValue());
                        lastScrollOffset = scrollOffset;
                        invalidate();
                    }
                });
                // When the snap animation ends, the settled value is reported as chosen.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (listener != null) {
                            listener.onResultChosen(resultText);
                        }
                    }
                });
                animator.setDuration(300);
                animator.start();
                // snapPending is cleared only if the animation could start, so a snap blocked by a
                // running animator is retried on the next draw.
                snapPending = false;
            }
            tickOffset = (int) (-(scrollOffset / scaleGap));  //滑动tickCount
            overScroll = scrollOffset % scaleGap;    // 滑动值除以刻度间距后的余值，用来平移画布
        }
        canvas.translate(overScroll, 0);
        // Inverse of valueToPosition, scaled by scaleLimit and rounded half-up to one decimal; the
        // -800 example gives (200 + 800) / 200 + 0 = 5.0.
        currentValue = new WeakReference<>(new BigDecimal((((float) (viewWidth / 2) - scrollOffset) / (float) (scaleGap * scaleCount) + minScale) * scaleLimit)).get().setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        if (isIntegerResult) {
            // Integer mode truncates the rounded value: 5.96 rounds to 6.0 and shows 6, while 5.94
            // rounds to 5.9 and shows 5.
            resultText = String.valueOf((int) currentValue);
        } else {
            resultText = String.valueOf(currentValue);
        }
        if (listener != null) {
            // Fires on every draw, including each animation frame, even when the value has not
            // changed.
            listener.onValueChanged(resultText);
        }

        // Steps one tick gap at a time across the view width, with the canvas origin on the tick
        // being drawn.
        while (drawOffsetX < viewWidth) {
            // Opacity falls linearly from 1 at the centre to 0 at the edges; viewWidth 400 and
            // drawOffsetX 100 give 0.5, which is alpha 127.
            float alpha = 1f - (float) (Math.abs(Math.abs(drawOffsetX) - Math.abs(viewWidth / 2))) * 1f / Math.abs(viewWidth / 2);

            // Every scaleCount-th tick is labelled; its label is the unit index plus minScale,
            // multiplied by scaleLimit.
            if (tickOffset % scaleCount == 0) {
                // Parsed as (scrollOffset >= 0 && ...) || (...). Nothing is drawn left of the
                // minScale tick while that tick is on screen, nor at or past the position of
                // maxScale + 1; both tests use drawOffsetX, not the x shifted by overScroll.
                if (scrollOffset >= 0 && drawOffsetX < scrollOffset - scaleGap || (viewWidth / 2 - drawOffsetX) <= (valueToPosition(maxScale + 1) - scrollOffset)) {
                } else {
                    midScalePaint.setAlpha((int) (alpha * 255));
                    canvas.drawLine(0, 0, 0, midScaleLength, midScalePaint);
                    String value = "" + (tickOffset / scaleCount + minScale) * scaleLimit;
                    scaleNumPaint.getTextBounds(value, 0, value.length(), scaleNumBounds);
                    scaleNumPaint.setAlpha((int) (alpha * 255));
                    // The label is centred on the tick and sits halfway between the indicator's
                    // end and the ruler's bottom, pushed down by the text height.
                    canvas.drawText(value, -(scaleNumBounds.width() / 2), indicatorLength + (rulerHeight - indicatorLength) / 2 + scaleNumBounds.height(), scaleNumPaint);
                }
            } else if (scrollOffset >= 0 && drawOffsetX < scrollOffset || (viewWidth / 2 - drawOffsetX) < (valueToPosition(maxScale) - scrollOffset)) {

            } else {
                // Every fifth tick reaches from the top, like a labelled one; the others start at
                // smallScaleLength, so they are shorter.
                if (tickOffset % 5 == 0) {
                    smallScalePaint.setAlpha((int) (alpha * 255));
                    canvas.drawLine(0, 0, 0, midScaleLength, smallScalePaint);
                } else {
                    smallScalePaint.setAlpha((int) (alpha * 255));
                    canvas.drawLine(0, smallScaleLength, 0, midScaleLength, smallScalePaint);
                }
            }
            tickOffset++;
            drawOffsetX += scaleGap;
            canvas.translate(scaleGap, 0);
        }
        // Undoes the overScroll shift and the loop's translations, so the indicator is drawn at
        // the true centre, still below the result.
        canvas.restore();
        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, indicatorLength, largeScalePaint);
    }


    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        midScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        largeScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        resultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(bgColor);
        smallScalePaint.setColor(smallScaleColor);
        midScalePaint.setColor(midScaleColor);

        largeScalePaint.setColor(largeScaleColor);
        scaleNumPaint.setColor(scaleNumColor);
        resultPaint.setColor(resultNumColor);
        Typeface font = FontFaces.dinCondBold;
        if (isItalic) {
            font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        }
        resultPaint.setTypeface(font);
        unitPaint.setColor(unitColor);

        resultPaint.setStyle(Paint.Style.FILL);
        unitPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStyle(Paint.Style.FILL);
        smallScalePaint.setStyle(Paint.Style.FILL);
        midScalePaint.setStyle(Paint.Style.FILL);
        largeScalePaint.setStyle(Paint.Style.FILL);
        largeScalePaint.setStrokeCap(Paint.Cap.ROUND);
        midScalePaint.setStrokeCap(Paint.Cap.ROUND);
        smallScalePaint.setStrokeCap(Paint.Cap.ROUND);
        smallScalePaint.setStrokeWidth(smallScaleStroke);
        midScalePaint.setStrokeWidth(midScaleStroke);
        largeScalePaint.setStrokeWidth(largeScaleStroke);

        resultPaint.setTextSize(resultNumTextSize);
        unitPaint.setTextSize(unitTextSize);
        scaleNumPaint.setTextSize(scaleNumTextSize);
        backgroundRect = new RectF();

        resultBounds = new Rect();
        scaleNumBounds = new Rect();
        unitBounds = new Rect();
        // Measured from the initial resultText because onMeasure and the first drawScale need this
        // height before any drawResult has run.
        resultPaint.getTextBounds(resultText, 0, resultText.length(), resultBounds);
        unitPaint.getTextBounds(resultText, 0, 1, unitBounds);
        updateScaleLengths();
        // An idle animator lets the isRunning checks in drawScale, startFling and onTouchEvent
        // work on the first gesture.
        animator = new ValueAnimator();
    }

    /**
     * Called on finger release with a velocity in pixels per 500 ms. With snapping on, a release
     * slower than 50 only marks a snap for the next draw. Otherwise a decelerating animation moves
     * the ruler, unless another animation is already running.
     */
    private void startFling(int velocityX) {
        //速率低于魔数时，延迟到下一帧校准刻度值
        if (snapEnabled && Math.abs(velocityX) < 50) {
            snapPending = true;
            return;
        }
        if (animator.isRunning()) {
            return;
        }
        // Each frame adds the animator's current value, not its change, to scrollOffset, so the
        // per-frame step grows from 0 toward velocityX / 20. For example, velocityX 2000 gives
        // steps of up to 100 px over 200 ms.
        animator = ValueAnimator.ofInt(0, velocityX / 20).setDuration(Math.abs(velocityX / 10));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scrollOffset += (int) valueAnimator.getAnimatedValue();
                // Clamped so the indicator stays between minScale (offset viewWidth / 2) and
                // maxScale.
                if (scrollOffset >= viewWidth / 2) { //刻度尺不能移动太远
                    scrollOffset = viewWidth / 2;
                } else if (scrollOffset <= valueToPosition(maxScale)) { //刻度尺不能移动太远
                    scrollOffset = valueToPosition(maxScale);
                }
                lastScrollOffset = scrollOffset;

                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When a fling ends with snapping on, the snap runs at the next draw; with
                // snapping off, the current text is reported as chosen.
                if (snapEnabled) {
                    snapPending = true;
                    invalidate();
                } else {
                    if (listener != null) {
                        listener.onResultChosen(resultText);
                    }
                }

            }
        });
        animator.start();
    }

    /**
     * Does nothing when the result is hidden, which matches drawScale not adding the result height
     * in that case.
     */
    private void drawResult(Canvas canvas, String value) {
        if (!showScaleResult) {
            return;
        }
        // Uses the height from before remeasuring, so this shift matches the one drawScale applied
        // in the same frame.
        canvas.translate(0f, -resultBounds.height()-rulerToResultgap);  //把由刻度尺的画布复位
        resultPaint.getTextBounds(value, 0, value.length(), resultBounds);
        // Centred horizontally, with its baseline at the text height so the text's top meets the
        // canvas top.
        canvas.drawText(value, viewWidth / 2 - resultBounds.width() / 2, resultBounds.height(), resultPaint);
        // The unit starts 10 dp to the right of the result text.
        unitX = viewWidth / 2 + resultBounds.width() / 2 + DisplayUtils.dp2px(getContext(), 10.0f);
        canvas.drawText(unit, unitX, resultBounds.height() + 2, unitPaint);

    }

    private void drawBackground(Canvas canvas) {
        backgroundRect.set(0, 0, viewWidth, viewHeight);
        if (isBgRoundRect) {
            // Corners use a fixed 20 px radius.
            canvas.drawRoundRect(backgroundRect, 20, 20, backgroundPaint);
        } else {
            canvas.drawRect(backgroundRect, backgroundPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //处理wrap_content
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                viewHeight = heightSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                viewHeight = heightSize + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.AT_MOST:
                // Example: rulerHeight 150, result height 60, gap 38, no padding and scale text 48
                // give 296 px.
                viewHeight = rulerHeight + (showScaleResult ? resultBounds.height() : 0) + rulerToResultgap + getPaddingTop() + getPaddingBottom() + scaleNumTextSize;
        }
        viewWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widthSize + getPaddingLeft() + getPaddingRight() : widthSize;
        setMeasuredDimension(viewWidth, viewHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        snapPending = false;
        // Velocity is computed before this event is added, in pixels per 500 ms, so on release it
        // reflects the earlier moves.
        velocityTracker.computeCurrentVelocity(500);  //单位ms
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops a running fling, snap or scroll-to animation so the finger takes
                // over.
                if (animator != null && animator.isRunning()) {
                    animator.end();
                    animator.cancel();
                }
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: lastScrollOffset -800, finger down at 100 and now at 60 give -840.
                scrollOffset = touchX - touchDownX + lastScrollOffset;
                // The largest offset puts minScale at the centre; the smallest puts maxScale
                // there.
                if (scrollOffset >= viewWidth / 2) { //刻度尺不能移动太远
                    scrollOffset = viewWidth / 2;
                } else if (scrollOffset <= valueToPosition(maxScale)) { //刻度尺不能移动太远
                    scrollOffset = valueToPosition(maxScale);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Saved so the next drag continues from here; fling frames keep it updated as
                // well.
                lastScrollOffset = scrollOffset;
                velocityX = (int) velocityTracker.getXVelocity();
                startFling(velocityX);
                velocityTracker.clear();
                break;
        }
        invalidate();
        return true;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        backgroundPaint.setColor(bgColor);
        invalidate();
    }

    /**
     * Takes internal units, not divided by scaleLimit. The next draw jumps there without
     * animation; passing -1 does nothing.
     */
    public void setFirstScale(float firstScale) {
        this.firstScale = firstScale;
        invalidate();
    }

    public void setIsBgRoundRect(boolean isBgRoundRect) {
        this.isBgRoundRect = isBgRoundRect;
        invalidate();
    }

    public void setLargeScaleColor(int largeScaleColor) {
        this.largeScaleColor = largeScaleColor;
        largeScalePaint.setColor(largeScaleColor);
        invalidate();
    }

    public void setLargeScaleStroke(int largeScaleStroke) {
        this.largeScaleStroke = largeScaleStroke;
        largeScalePaint.setStrokeWidth(largeScaleStroke);
        invalidate();
    }

    /**
     * Unlike the attribute value, this is not divided by scaleLimit.
     */
    public void setMaxScale(int maxScale) {
        this.maxScale = maxScale;
        invalidate();
    }

    public void setMidScaleColor(int midScaleColor) {
        this.midScaleColor = midScaleColor;
        midScalePaint.setColor(midScaleColor);
        invalidate();
    }

    public void setMidScaleStroke(int midScaleStroke) {
        this.midScaleStroke = midScaleStroke;
        midScalePaint.setStrokeWidth(midScaleStroke);
        invalidate();
    }

    /**
     * Not divided by scaleLimit; scrollOffset is kept, so the value under the indicator shifts.
     */
    public void setMinScale(int minScale) {
        this.minScale = minScale;
        invalidate();
    }


    /**
     * Null is accepted, since every callback is guarded.
     */
    public void setOnChooseResulterListener(OnChooseResulterListener l) {
        listener = l;
    }

    public void setResultNumColor(int resultNumColor) {
        this.resultNumColor = resultNumColor;
        resultPaint.setColor(resultNumColor);
        invalidate();
    }

    /**
     * resultBounds is remeasured only in the next drawResult, so that frame's drawScale shift
     * still uses the previous height.
     */
    public void setResultNumTextSize(int resultNumTextSize) {
        this.resultNumTextSize = resultNumTextSize;
        resultPaint.setTextSize(resultNumTextSize);
        invalidate();
    }

    /**
     * Recomputes tick and indicator lengths, but onMeasure sees the new height only at the next
     * layout pass.
     */
    public void setRulerHeight(int rulerHeight) {
        this.rulerHeight = rulerHeight;
        updateScaleLengths();
        invalidate();
    }

    /**
     * Tick and indicator lengths follow the ruler height.
     */
    private void updateScaleLengths() {
        // Example: rulerHeight 150 gives 37, 75 and 80.
        smallScaleLength = rulerHeight / 4;
        midScaleLength = rulerHeight / 2;
        indicatorLength = (int) (rulerHeight / 2) + 5;
    }

    public void setRulerToResultgap(int rulerToResultgap) {
        this.rulerToResultgap = rulerToResultgap;
        invalidate();
    }

    public void setScaleCount(int scaleCount) {
        this.scaleCount = scaleCount;
        invalidate();
    }

    /**
     * scrollOffset is not rescaled, so changing the gap or the count changes the value under the
     * indicator.
     */
    public void setScaleGap(int scaleGap) {
        this.scaleGap = scaleGap;
        invalidate();
    }

    /**
     * Affects only later conversions; the stored minimum, maximum and offset are left unchanged.
     */
    public void setScaleLimit(int scaleLimit) {
        this.scaleLimit = scaleLimit;
        invalidate();
    }


    public void setScaleNumColor(int scaleNumColor) {
        this.scaleNumColor = scaleNumColor;
        scaleNumPaint.setColor(scaleNumColor);
        invalidate();
    }

    public void setScaleNumTextSize(int scaleNumTextSize) {
        this.scaleNumTextSize = scaleNumTextSize;
        scaleNumPaint.setTextSize(scaleNumTextSize);
        invalidate();
    }

    public void setShowScaleResult(boolean showScaleResult) {
        this.showScaleResult = showScaleResult;
        invalidate();
    }

    public void setSmallScaleColor(int smallScaleColor) {
        this.smallScaleColor = smallScaleColor;
        smallScalePaint.setColor(smallScaleColor);
        invalidate();
    }

    public void setSmallScaleStroke(int smallScaleStroke) {
        this.smallScaleStroke = smallScaleStroke;
        smallScalePaint.setStrokeWidth(smallScaleStroke);
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setUnitColor(int unitColor) {
        this.unitColor = unitColor;
        unitPaint.setColor(unitColor);
        invalidate();
    }

    public void setUnitTextSize(int unitTextSize) {
        this.unitTextSize = unitTextSize;
        unitPaint.setTextSize(unitTextSize);
        invalidate();
    }


    /**
     * Converts to internal units and ignores values outside [minScale, maxScale]; the animation
     * starts in the next drawScale. Example: scaleLimit 10 turns 655 into 65.5.
     */
    public void scrollToValue(float targetValue) {
        targetValue = targetValue / scaleLimit;
        if (targetValue < minScale) {
            return;
        }
        if (targetValue > maxScale) {
            return;
        }
        this.targetValue = targetValue;
        invalidate();
    }
    /**
     * onValueChanged is called on every draw. onResultChosen is called after a snap, or after a
     * fling when snapping is off.
     */
    public interface OnChooseResulterListener {
        void onResultChosen(String result);

        void onValueChanged(String value);
    }
}
