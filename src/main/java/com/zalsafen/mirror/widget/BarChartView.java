/*
 * Horizontally scrolling bar chart that keeps one bar under the view's horizontal midpoint.
 * scrollX is a pixel offset that puts bar i at x = scrollX + i * barGap, and the bar whose
 * position equals paddedWidth / 2 is the current one, painted with the selected gradient.
 * onTouchEvent drags scrollX within [indexToX(maxIndex), paddedWidth / 2]. On release, fling
 * either animates it with deceleration or sets snapPending, after which drawBars animates to the
 * nearest bar and reports it to OnBarSelectListener. Taps go through a GestureDetector to
 * identifyItemAt and selectIndex, whose targetIndex drawBars also animates toward. These moves
 * share one ValueAnimator field and only replace it when it is not running.
 */
package com.zalsafen.mirror.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.bean.BarChartBean;
import com.zalsafen.mirror.utils.DisplayUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View {
    /**
     * Returned by identifyItemAt when a tap does not land on an existing bar.
     */
    public static final int INVALID_INDEX = -1;
    private static final String TAG = "BarChartView";
    /**
     * Field initialisers run after the View super constructor has stored the context, so
     * getContext() is usable here. The value is in pixels, and each bar is drawn centred on its
     * column.
     */
    private int barWidth = DisplayUtils.dp2px(getContext(),20);// 中间基准bar宽度
    /**
     * Pixel distance between neighbouring bar centres. initAttributes replaces it with the
     * styleable value, or with this 50 read as dp and converted to pixels.
     */
    private int barGap = 50; // 默认条形间距
    private int minIndex = 0; // 默认最小选中Index
    /**
     * Last index that scrolling and selectIndex allow. initPaints sets it to 9 for its ten
     * zero-valued bars during construction, and setData sets it to the list size minus one.
     */
    private int maxIndex = 19;// 默认最大选中Index
    /**
     * Bar index to centre on the next draw. drawBars jumps scrollX there and sets this to -1, so a
     * value from setFirstBar or the styleable attribute is applied once.
     */
    private float firstBar = 0;// 默认选中第一个index
    private List<BarChartBean> barData = new ArrayList<>();
    /**
     * Largest yValue in the data. Each bar's height is yValue / maxValue of chartHeight, so the
     * largest bar reaches the top of the chart area.
     */
    private float maxValue;

    // region 颜色
    private int shadowColor = 0xFF111F34;
    private int bgColor = 0xFF0B1A30;
    private int selectedColor = 0xFFF15887;
    int[] selectedGradientColors = {0xFFF15887, 0xFFFE9B86};
    private int textColor = 0XFFFFFFFF;
    int[] gradientColors = {0xFFF15887, 0x66E4372F};
    // endregion

    private int textSize = 12; // 默认文字尺寸
    /**
     * Reused for every bar on every frame; each column overwrites all four edges before drawing.
     */
    private RectF barRect;
    private RectF shadowRect;
    private RectF backgroundRect;
    private Rect textBounds;

    private Paint barPaint;
    private Paint shadowPaint;
    private Paint strokePaint;
    private TextPaint labelPaint;
    private Paint selectedPaint;
    private Paint backgroundPaint;
    private int measuredHeight;
    private int measuredWidth;
    private int paddedHeight;
    /**
     * Vertical space the bars may fill: paddedHeight minus both margins. For example, 600 with the
     * default 60 + 60 gives 480.
     */
    private int chartHeight;
    private int paddedWidth;
    private int chartTopMargin = 60;
    private int chartBottomMargin = 60;
    /**
     * Horizontal distance of the current column from the first drawn column, reset to 0 at each
     * drawBars.
     */
    private int drawX = 0;
    /**
     * Obtained once per view and fed every touch event; cleared on each ACTION_UP, so a velocity
     * covers a single gesture.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int leftOffset;
    private int rightOffset;
    /**
     * scrollX as left by the last release or animation frame. ACTION_MOVE adds the finger's travel
     * since ACTION_DOWN to it.
     */
    private float lastScrollX = 0;
    /**
     * Shared by the fling, snap and tap-selection animations; created idle in initPaints so
     * isRunning can be called before any animation.
     */
    private ValueAnimator animator;
    private float currentX;
    private boolean clicked;
    private int clickedIndex;
    private GestureDetector gestureDetector;
    private float firstDownX;
    private int velocityX;
    /**
     * Set when a release or a finished fling leaves scrollX between bars. The next drawBars starts
     * the snap animation and clears it, and every new touch event clears it first.
     */
    private boolean snapPending = false;
    /**
     * Index a tap asked to centre, or -1 when none. drawBars animates toward it, and the
     * animation's end listener resets it to -1.
     */
    private float targetIndex = -1;
    /**
     * Fractional index of the bar at the view's midpoint, rounded to one decimal in drawBars. A
     * whole value such as 3.0 means bar 3 is exactly centred.
     */
    public float currentIndex = firstBar;
    /**
     * Current scroll offset in pixels. Bar i is drawn at x = scrollX + i * barGap, so indexToX(i)
     * is the scrollX that centres bar i.
     */
    private float scrollX = 0;
    private OnBarSelectListener selectListener;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because initPaints uses bgColor and textSize when it builds
        // the paints.
        initAttributes(attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is painted before clipping so it covers the whole padded area. The clip
        // then keeps bars, shadows and labels inside measuredWidth by paddedHeight, which also
        // hides the part of each bar drawn below paddedHeight.
        drawBackground(canvas);
        canvas.clipRect(0, 0, measuredWidth, paddedHeight);
        drawBars(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The size reported to the parent and used for all drawing is the spec size plus padding.
        // For example, a height of 600 with 10 top and 10 bottom padding gives 620.
        paddedHeight = measuredHeight + getPaddingTop() + getPaddingBottom();
        paddedWidth = measuredWidth + getPaddingLeft() + getPaddingRight();
        chartHeight = paddedHeight - chartTopMargin - chartBottomMargin;

        setMeasuredDimension(paddedWidth, paddedHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read before the switch so ACTION_MOVE and identifyItemAt's logging both see this event's
        // x.
        currentX = event.getX();
        // Any touch event cancels a pending snap; only ACTION_UP, through fling, can request one
        // again.
        snapPending = false;
        // Units of 500 make getXVelocity pixels per 500 ms. The velocity is computed here from
        // movements added by earlier events, before this event is added.
        velocityTracker.computeCurrentVelocity(500);        //units to compute velocity, 500 ms
        velocityTracker.addMovement(event);                 //adding a touch movement to the tracker to calculate velocity
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running animation. end() jumps it to its final value and
                // fires its end listener, which for a fling sets snapPending, so the reset below
                // discards that request.
                if (animator != null && animator.isRunning()) {
                    animator.end();
                    animator.cancel();
                }
                snapPending = false;
                firstDownX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Drag position is the offset at the previous release plus the finger travel since
                // ACTION_DOWN. Clamping keeps bar minIndex from passing right of the midpoint and
                // bar maxIndex from passing left of it; width 1000, gap 50 and 20 bars give the
                // range -450 to 500.
                scrollX = currentX - firstDownX + lastScrollX;
                if (scrollX >= paddedWidth / 2) {
                    scrollX = paddedWidth / 2;
                } else if (scrollX <= indexToX(maxIndex)) {
                    scrollX = indexToX(maxIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Saved as the base for the next drag before fling moves it further; the tracker
                // is cleared afterwards so the next gesture's velocity starts fresh.
                lastScrollX = scrollX;
                velocityX = (int) velocityTracker.getXVelocity();// 负，向左滑动，正，向右滑动
                fling(velocityX);
                velocityTracker.clear();
                break;
            }
        }
        // Every event also goes to the detector, used here only for single taps. Dragging and
        // flinging are handled above, and the listener's onScroll and onFling do nothing.
        gestureDetector.onTouchEvent(event);
        invalidate();
        return true;
    }

    /**
     * Gap is in pixels. scrollX is kept, so which bar sits at the midpoint is recomputed from it
     * on the next draw.
     */
    public void setBarGap(int barGap) {
        this.barGap = barGap;
        invalidate();
    }

    /**
     * Size is in pixels and goes straight to the label paint, whereas the styleable value may be
     * given in sp.
     */
    public void setBarTextSize(int textSize) {
        this.textSize = textSize;
        labelPaint.setTextSize(textSize);
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        backgroundPaint.setColor(bgColor);
        invalidate();
    }

    public void setClicked(int clickedIndex) {
        clicked = true;
        this.clickedIndex = clickedIndex;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the chart. maxValue and
     * maxIndex are updated only for a non-empty list.
     */
    public void setData(List<BarChartBean> data) {
        barData.clear();
        barData.addAll(data);
        if (data != null && data.size() > 0) {
            maxValue = findMaxValue(data);
            maxIndex = data.size() - 1;
        }
    }

    /**
     * Centring happens in the next drawBars, which sets scrollX to indexToX(firstBar) and then
     * resets firstBar to -1.
     */
    public void setFirstBar(int firstBar) {
        this.firstBar = firstBar;
        invalidate();
    }

    /**
     * The listener is called with the integer part of currentIndex each time a snap animation
     * ends.
     */
    public void setOnSelectBarListener(OnBarSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Solves scrollX + barGap * (index - minIndex) = paddedWidth / 2 for scrollX. With width 1000
     * and gap 50, index 0 gives 500 and index 3 gives 350. Fractional indexes are accepted, as for
     * currentIndex.
     */
    private float indexToX(float index) {
        return paddedWidth / 2 - barGap * (index - minIndex);
    }

    /**
     * Applies pending state before drawing: one-time first-bar centring, the tap-target animation
     * and snapping. It then recomputes currentIndex and draws one column per barGap from the left
     * edge.
     */
    private void drawBars(Canvas canvas) {
        canvas.translate(0, 0);
        if (firstBar != -1) {// init
            // Jumps without animation and stores lastScrollX too, so the next drag starts from
            // here.
            scrollX = indexToX(firstBar);
            lastScrollX = scrollX;
            firstBar = -1;
        }

        if (targetIndex != -1) {// 选中，拉动
            lastScrollX = scrollX;
            // Starts only when no other animation runs; otherwise the block is retried on each
            // draw while targetIndex stays set.
            if (animator != null && !animator.isRunning()) {
                // Starts from indexToX(currentIndex), which differs from scrollX by at most a
                // twentieth of barGap because currentIndex is rounded to one decimal.
                animator = ValueAnimator.ofFloat(indexToX(currentIndex), indexToX(targetIndex));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scrollX = (float) animation.getAnimatedValue();
                        lastScrollX = scrollX;
                        invalidate();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        targetIndex = -1;
                    }
                });
                // Duration in ms is the pixel distance divided by 100. From bar 3 to bar 7 with
                // gap 50, the distance is 200 px, giving 2 ms.
                animator.setDuration(
                        Math.abs((long) ((indexToX(targetIndex) - indexToX(currentIndex)) / 100))
                );
                animator.start();
            }
        }

        // 计算能够看到的第一个Bar的索引
        int index = -(int) (scrollX / barGap);

        // 第一个可视Bar的平移距离
        float offset = scrollX % barGap;

        // Paired with the restore at the end, which undoes the offset and per-column translates.
        canvas.save();
        drawX = 0;

        // 松手后对齐到最近的Bar
        if (snapPending) {
            // Finds how far scrollX is past the last aligned position. Subtracting (paddedWidth /
            // 2) % barGap lines the grid up with the midpoint, and the fix-up maps the remainder
            // into (0, barGap], so an aligned scrollX gives barGap and rightOffset 0. With width
            // 1000 and gap 50: 362 gives 12 and snaps left to 350; 340 gives 40 and snaps right to
            // 350; -120 gives 30 and snaps right to -100.
            float a = scrollX - (paddedWidth / 2 % barGap);
            float result = a % barGap;

            if (result <= 0) {
                result = barGap - Math.abs(result);
            }
            float toWhere;
            leftOffset = (int) Math.abs(result);
            rightOffset = (int) (barGap - Math.abs(result));
            // Integer half gap; a remainder of exactly half, such as 25 of 50, snaps left.
            if (result <= barGap / 2) {
                toWhere = scrollX - leftOffset;
            } else {
                toWhere = scrollX + rightOffset;
            }

            // If another animation is still running, snapPending stays set and the snap is retried
            // on a later draw.
            if (animator != null && !animator.isRunning()) {
                animator = ValueAnimator.ofFloat(scrollX, toWhere);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scrollX = (float) animation.getAnimatedValue();
                        lastScrollX = scrollX;
                        invalidate();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Reports the centred index from the most recent drawBars, truncated to
                        // int.
                        if (selectListener != null) {
                            selectListener.onBarSelected((int) currentIndex);
                        }
                    }
                });
                // Fixed 300 ms; the move is never more than half a gap.
                animator.setDuration(300);
                animator.start();
                snapPending = false;
            }

            index = (int) -(scrollX / barGap);
            offset = scrollX % barGap;
        }

        // index and offset split scrollX into whole gaps and a remainder: column 0 sits at x =
        // offset and holds bar index. With scrollX 370 and gap 50, index is -7 and offset 20, so
        // bar 0 lands at 370. Java's % keeps the sign of scrollX, so -120 gives index 2 at offset
        // -20.
        canvas.translate(offset, 0);

        // Inverse of indexToX, rounded half-up to one decimal. With width 1000, gap 50 and scrollX
        // 352, the value 2.96 is stored as 3.0, and bar 3 is then highlighted below; at 340 it is
        // 3.2, and no bar is highlighted.
        currentIndex = new WeakReference<>(new BigDecimal(((paddedWidth / 2) - scrollX) / barGap + minIndex)).get().setScale(1,
                BigDecimal.ROUND_HALF_UP).floatValue();

        while (drawX < paddedWidth) {
            // Bars extend half a bar width below paddedHeight, past the clip set in onDraw, so
            // part of their lower rounding is cut off.
            barRect.bottom = paddedHeight + barWidth / 2;

            // Skips columns left of bar 0. With scrollX 350 and gap 50, drawX 0 to 300 hold
            // indexes -7 to -1. The next condition skips columns past maxIndex: with width 1000
            // and ten bars, that is drawX from 850 on, index 10 and up.
            if (scrollX >= 0 && drawX <= scrollX - barGap) {
                // Do not draw foreground when at left, negative
            } else if (paddedWidth / 2 - drawX <= indexToX(maxIndex + 1) - scrollX) {
                // Do not draw foreground when at right, positive
            } else {
                // Ends the whole loop, not just this column, when the index falls outside barData.
                if (barData == null || index < 0 || index >= barData.size()) {
                    break;
                }
                barRect.left = -barWidth / 2;
                // Height is yValue's share of maxValue times chartHeight, measured up from
                // paddedHeight. For example, 5 of 10 with chartHeight 480 puts the top 240 px
                // above paddedHeight; the maximum reaches chartTopMargin + chartBottomMargin.
                barRect.top = paddedHeight - (int) ((barData.get(index).getyValue() / maxValue) * (chartHeight));

                barRect.right = barRect.left + barWidth;

                shadowRect.left = barRect.left;
                shadowRect.right = barRect.right;
                // The shadow spans the full height the largest bar can reach and is drawn first,
                // so the bar covers its lower part.
                shadowRect.top = (chartTopMargin + chartBottomMargin);
                shadowRect.bottom = barRect.bottom;
                canvas.drawRoundRect(shadowRect, 30, 30, shadowPaint);

                // The gradient spans the full chart height rather than the bar, so a short bar
                // shows only the lower colours. A new shader is built for every bar on each frame.
                LinearGradient linearGradient =
                        new LinearGradient(0,
                                paddedHeight - chartHeight,
                                0,
                                barRect.bottom,
                                gradientColors, null,
                                Shader.TileMode.CLAMP);
                barPaint.setShader(linearGradient);
                canvas.drawRoundRect(barRect, 30, 30, barPaint);

                LinearGradient linearGradient2 =
                        new LinearGradient(0,
                                paddedHeight - chartHeight,
                                0,
                                barRect.bottom,
                                selectedGradientColors, null,
                                Shader.TileMode.CLAMP);

                selectedPaint.setShader(linearGradient2);
                // Float comparison, so only a whole currentIndex highlights a bar. The highlight
                // is drawn over the normal bar with the selected gradient.
                if (index == currentIndex) {
                    canvas.drawRoundRect(barRect, 30, 30, selectedPaint);
                }
                String text = barData.get(index).getxLabel();

                // Labels longer than 11 characters are split on '-' into two lines around
                // chartTopMargin, both offset by the width of the first part. Long labels that do
                // not split into exactly two parts are not drawn.
                if (text.length() > 11) {
                    String[] splitStr = text.split("-");
                    if (splitStr.length == 2) {
                        String start = splitStr[0].trim();
                        String end = splitStr[1].trim();
                        String newXLable = start + "\n" + end;
                        labelPaint.getTextBounds(newXLable, 0, splitStr[0].length(), textBounds);
                        int halfHeightOfText = textBounds.height() / 2;
                        canvas.drawText(splitStr[0], -textBounds.width() / 2, chartTopMargin - halfHeightOfText - 2, labelPaint);
                        canvas.drawText(splitStr[1], -textBounds.width() / 2, chartTopMargin + halfHeightOfText + 3, labelPaint);
                    }
                } else {
                    // Short labels have their baseline at chartTopMargin and are centred on the
                    // column.
                    labelPaint.getTextBounds(text, 0, text.length(), textBounds);
                    canvas.drawText(text, -textBounds.width() / 2, chartTopMargin, labelPaint);
                }
            }
            index++;
            drawX += barGap;
            canvas.translate(barGap, 0);
        }

        canvas.restore();
    }

    /**
     * Styleable indexes 0 to 3 hold background colour, bar gap, text size and first bar. Gap and
     * text size fall back to the field defaults converted from dp and sp to pixels, so a 50 dp gap
     * at density 3 becomes 150 px.
     */
    private void initAttributes(AttributeSet ts, int defStyleAttr) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(
                ts,
                R.styleable.BarChartView,
                defStyleAttr,
                0);

        barGap = ta.getDimensionPixelSize(
                1, (int)
                        TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                barGap,
                                getResources().getDisplayMetrics()));
        firstBar = ta.getFloat(3, firstBar);
        bgColor = ta.getColor(0, bgColor);
        textSize = ta.getDimensionPixelSize(
                2, (int)
                        TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                textSize,
                                getResources().getDisplayMetrics()));
        ta.recycle();
    }

    /**
     * Also creates the gesture detector, an idle animator, and ten bars of value 0 labelled 0 to
     * 9, with maxIndex following them.
     */
    private void initPaints(Context context) {
        barPaint = new Paint();
        shadowPaint = new Paint();
        shadowPaint.setColor(shadowColor);
        strokePaint = new Paint();
        strokePaint.setColor(gradientColors[0]);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(10);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(textSize);
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(bgColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundRect = new RectF();

        textBounds = new Rect();

        barRect = new RectF();
        shadowRect = new RectF();

        gestureDetector = new GestureDetector(context, new GestureListener());
        animator = new ValueAnimator();

        // 设置假数据
        for (int i = 0; i < 10; i++) {
            barData.add(i, new BarChartBean("" + i, 0.0f));
        }
        maxIndex = barData.size() - 1;
    }

    /**
     * Swipes under 50 px per 500 ms go straight to a snap. Otherwise, unless an animation is
     * already running, scrollX is pushed by a decelerating int animation from 0 to velocityX / 20
     * that lasts |velocityX / 10| ms.
     */
    private void fling(int velocityX) {
        if (Math.abs(velocityX) < 50) {
            snapPending = true;
            return;
        }

        if (animator.isRunning()) {
            return;
        }

        animator = ValueAnimator.ofInt(0, velocityX / 20).setDuration(Math.abs(velocityX / 10));
        animator.setInterpolator(new DecelerateInterpolator());// 使用减速插值器

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Adds the animated value itself on each frame, not the change since the last
                // frame, then clamps with the same limits as a drag. For example, velocityX -1000
                // animates 0 to -50 over 100 ms, and each frame adds its current value.
                scrollX += (Integer) animation.getAnimatedValue();

                if (scrollX >= paddedWidth / 2) {
                    scrollX = paddedWidth / 2;
                } else if (scrollX <= indexToX(maxIndex)) {
                    scrollX = indexToX(maxIndex);
                }
                lastScrollX = scrollX;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the fling settles, this requests a snap and redraws so drawBars starts it.
                snapPending = true;
                invalidate();
            }
        });
        animator.start();
    }

    private void drawBackground(Canvas canvas) {
        backgroundRect.set(0, 0, paddedWidth, paddedHeight);
        canvas.drawRect(backgroundRect, backgroundPaint);
    }

    /**
     * Indexes outside minIndex to maxIndex are ignored. A valid one, fractional values included,
     * is centred by the animation drawBars starts on the next frame.
     */
    public void selectIndex(float index) {
        if (index < minIndex || index > maxIndex) {
            return;
        }

        targetIndex = index;
        invalidate();
    }

    /**
     * Seeds the maximum from element 0, so it needs a non-empty list; setData only calls it in
     * that case.
     */
    private float findMaxValue(List<BarChartBean> data) {
        float max = data.get(0).getyValue();
        for (BarChartBean item : data) {
            if (item.getyValue() > max) max = item.getyValue();
        }
        return max;
    }

    /**
     * Counts whole gaps from the midpoint to the tap's x and adds them to the centred index; y is
     * ignored. With width 1000, gap 50 and currentIndex 3.0, x 610 is 2.2 gaps to the right, which
     * rounds to 2 and gives bar 5.
     */
    private int identifyItemAt(float x, float y) {
        if (barData != null) {
            int which = 0;

            float v;
            float i = x - paddedWidth / 2;
            v = Math.round(i / barGap);

            which = (int) (currentIndex + v);
            Log.i(TAG, "identifyWhichItemClick: currentX " + currentX);
            Log.i(TAG, "identifyWhichItemClick: x " + x);
            Log.i(TAG, "identifyWhichItemClick: v1 " + ((x - currentX) + (barWidth / 2 + barGap / 2)) / (barWidth + barGap));
            Log.i(TAG, "identifyWhichItemClick: v2 " + v);
            Log.i(TAG, "identifyWhichItemClick: index " + which);

            if (which >= 0 && which < barData.size()) {
                return which;
            }
        }

        return INVALID_INDEX;
    }

    /**
     * Only single taps act here. Returning false from onScroll and onFling leaves dragging and
     * flinging to onTouchEvent.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int which = identifyItemAt(e.getX(), e.getY());
            if (which != INVALID_INDEX) {
                selectIndex(which);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Receives the centred bar's index after each snap animation ends.
     */
    public interface OnBarSelectListener {
        void onBarSelected(int position);
    }
}
