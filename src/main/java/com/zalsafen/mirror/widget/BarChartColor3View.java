/*
 * Draws a horizontally scrolling bar chart: each column, one per barGap pixels from scrollX, has a
 * rounded shadow track, a gradient bar scaled to the largest value, optional stacked sleep-stage
 * segments and a one- or two-line label. Drags write scrollX directly in onTouchEvent; on release
 * startFling either animates a deceleration or sets snapPending. drawBars then turns snapPending,
 * targetIndex and pendingIndex into jumps or animations before painting. indexToX maps an index to
 * the scrollX that centres it, and drawBars writes the centred index back into centerIndex. A
 * single ValueAnimator is shared by fling, snap and selection, so each start checks that it is
 * idle.
 */
package com.zalsafen.mirror.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BarChartColor3View extends View {
    private static final String TAG = "BarChartView";
	/**
	 * Returned by findClickedIndex when bars is null; the out-of-range case returns the literal
	 * -1, the same value.
	 */
	public static final int NO_INDEX = -1;
	private int viewWidth;
	/**
	 * Label baselines sit at marginTop, and marginTop plus marginBottom is taken from viewHeight
	 * to give chartHeight.
	 */
	private int marginTop = 60;
	private int marginBottom = 60;
	private RectF barRect;
	private Paint barPaint;
	private RectF backgroundRect;
	private Paint shadowPaint;
	private float downX;//按下位置
	/**
	 * Bar i is drawn at x = scrollX + i * barGap; drags and flings keep this between
	 * indexToX(maxIndex) and viewWidth/2.
	 */
	private float scrollX = 0;
	/**
	 * Fractional index under the horizontal centre, rounded to one decimal on each draw; taps,
	 * selection animations and the snap callback read it.
	 */
	public float centerIndex;
	private int viewHeight;
	private Paint backgroundPaint;
	private int leftSnapDistance;//当前滑动要吸附的距离，在此距离范围内放手可以左移吸附至居中
	TextPaint labelPaint;
	private int rightSnapDistance;//当前滑动要吸附的距离，在此距离范围内放手可以右移吸附至居中
	Rect textBounds;
	/**
	 * A move sets scrollX to lastScrollX plus the finger's travel since ACTION_DOWN.
	 */
	private float lastScrollX;//上次滑动结束时的位置
	private int flingVelocity;//抬起时的滑动速度
	/**
	 * Set when a release is slow or a fling ends; the next drawBars then animates scrollX onto the
	 * nearest bar.
	 */
	private boolean snapPending = false;
	private int scrollOffset = 0;
	private RectF shadowRect;
    private boolean hasClick;
    private int clickedIndex;
    private float maxValue;
	private Paint strokePaint;

	private int barWidth = DisplayUtils.dp2px(getContext(), 20.0F);
    private int measuredWidth;
    private int measuredHeight;
	GestureDetector gestureDetector;
    private int chartHeight;
	/**
	 * Index to animate to, or -1 for none; reset when that animation ends.
	 */
	private float pendingIndex = -1;
	private VelocityTracker velocityTracker;
	private float touchX;;
	private List<BarChartBean> bars;
	/**
	 * Shared by fling, snap and selection; initPaints creates an empty one so the null checks in
	 * drawBars pass before any gesture.
	 */
	private ValueAnimator animator;

	/**
	 * styles
	 */
	private int barGap = 50;
	/**
	 * Index to centre without animation on the next draw, or -1 for none; starting at 0 centres
	 * bar 0 unless the attribute sets another.
	 */
	private float targetIndex = 0;
	private int backgroundColor = 0xff0b1a30;
	private int shadowColor = 0xff111f34;
	private int labelTextSize = 12;
	private int labelColor = 0xffffffff;
	private Paint sleepPaint;
	private int defaultSleepColor = 0xfff15887;

    private int minIndex = 0;
    /**
     * Replaced by the bar count minus one whenever bars are set.
     */
    private int maxIndex = 19;

	/**
	 * Used as the two colours of each bar's gradient, top to bottom; the first also colours
	 * strokePaint.
	 */
	int[] gradientStops = {0, 0x66E4372F};
	int[] barGradientColors = {0xfff15887, 0xfffe9b86};

    public BarChartColor3View(Context context) {
        this(context, null);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		// The background is painted before the clip; bars reach barWidth/2 below viewHeight, so
		// the clip hides their lower rounded corners.
		drawBackground(canvas);
		canvas.clipRect(0,0,measuredWidth, viewHeight);
		drawBars(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
         measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		 measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Padding is added to the spec size, so the reported size exceeds the spec. E.g. a height
		// spec of 400, no padding and the 60 px margins give chartHeight 280.
		viewHeight = measuredHeight + getPaddingTop() + getPaddingBottom();
		viewWidth = measuredWidth + getPaddingLeft() + getPaddingRight();

		chartHeight = viewHeight - marginTop - marginBottom;

		setMeasuredDimension(viewWidth, viewHeight);// 最后，设置本View的宽高(否则会抛异常)
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event clears snapPending; only a slow release or the end of a fling sets it again.
		touchX = event.getX();
		snapPending = false;
		// Velocity is in pixels per 500 ms and is computed before this event is added, so on
		// release it reflects the moves up to the last ACTION_MOVE.
		velocityTracker.computeCurrentVelocity(500);
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// cancel() stops the animation where it is; its end listeners still run, so the
				// snap flag is cleared again before the finger takes over.
				if (animator != null && animator.isRunning()) {
					animator.cancel();
					snapPending = false;
				}
				downX = event.getX();
				break;
			case MotionEvent.ACTION_MOVE:
                 // E.g. viewWidth 1000, barGap 50 and ten bars clamp scrollX to 50..500, from bar
                 // 9 to bar 0 at the centre.
                 this.scrollX = touchX - downX + lastScrollX;
                 if(this.scrollX  >= viewWidth/2) this.scrollX = viewWidth/2;
                 else if (this.scrollX <= indexToX(maxIndex))  this.scrollX = indexToX(maxIndex);
				break;
			case MotionEvent.ACTION_UP:
				lastScrollX = this.scrollX;
				flingVelocity = (int) velocityTracker.getXVelocity();
				startFling(flingVelocity);
				velocityTracker.clear();
				break;
			default:
				break;
		}
        // The detector is only used for single taps; dragging is handled above.
        gestureDetector.onTouchEvent(event);
		invalidate();
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Only redraws; scrollX is not rescaled, so a different bar may end up centred.
	 */
	public void setBarGap(int gap) {
		this.barGap = gap;
		invalidate();
	}
	/**
	 * Takes pixels, while the attribute value is converted from sp.
	 */
	public void setBarTextSize(int size) {
		this.labelTextSize = size;
		labelPaint.setTextSize(size);
		invalidate();
	}
	public void setBgColor(int color) {
		this.backgroundColor = color;
		backgroundPaint.setColor(color);
		invalidate();
	}
	public void setClicked(int index) {
	    this.hasClick = true;
	    this.clickedIndex = index;
    }
	/**
	 * Null or empty data leaves no bars while maxValue and maxIndex keep their old values; nothing
	 * is redrawn until invalidate is called.
	 */
	public void setData(List<BarChartBean> data) {
		bars.clear();
		if (data != null && data.size()>0){
			bars.addAll(data);
			BarChartBean barChartBean = bars.get(0);
			// Bar heights are scaled so the largest yValue fills chartHeight.
			maxValue = findMaxValue(data);
            maxIndex = data.size()-1;
		}
	}
	/**
	 * The next drawBars jumps to this index without animation.
	 */
	public void setFirstBar(int firstBar) {
		this.targetIndex = firstBar;
		invalidate();
	}

	public interface OnBarSelectedListener {
		public void onBarSelected(int position);
	}
	private OnBarSelectedListener barSelectListener;

	public void setOnSelectBarListener(OnBarSelectedListener listener) {
		this.barSelectListener = listener;
	}

	public BarChartColor3View(Context context, @Nullable AttributeSet attrs) {
		this(context,attrs, 0);
	}

	public BarChartColor3View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(attrs,defStyleAttr);
		initPaints(context);
	}

    /**
     * x = viewWidth/2 - barGap * ( x_index - minIndex)
     */
    private float indexToX(float index){
       // E.g. viewWidth 1000, barGap 50: index 4 gives 300, so bar 4 is drawn at 300 + 4 * 50 =
       // 500, the centre.
       return viewWidth/2 - barGap * (index - minIndex);
    }
	private void drawBars(Canvas canvas) {
		canvas.translate(0, 0);


		// Consumed once; it stays -1 until setFirstBar sets it again.
		if (targetIndex != -1) {
			scrollX = indexToX(targetIndex);
			lastScrollX = scrollX;
			targetIndex = -1;
		}
		// Checked on each draw while set but started only when no animation runs; it starts from
		// the centre index of the previous draw.
		if (pendingIndex != -1) {
			lastScrollX = scrollX;
			if (animator != null && !animator.isRunning()) {
				animator = ValueAnimator.ofFloat(indexToX(centerIndex), indexToX(pendingIndex));
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						// Keeping lastScrollX in step lets a drag started during or after the
						// animation continue from the animated position.
						scrollX = Float.valueOf(animation.getAnimatedValue().toString());
						lastScrollX = scrollX;
						invalidate();
					}
				});
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						pendingIndex = -1;
					}
				});

				// Duration in ms is the pixel distance divided by 100, e.g. four bars of 50 px
				// give 2 ms.
				animator.setDuration((long) (
						Math.abs(indexToX(pendingIndex) - indexToX(centerIndex)) / 100));//不同的距离滑动执行一个动画时长
				animator.start();
			}
		}
		// Index of the leftmost column; the remainder shifts the canvas so columns stay on the
		// barGap grid. E.g. scrollX 130 gives baseIndex -2 and offset 30; scrollX -130 gives
		// baseIndex 2 and offset -30, putting bar 2 at x -30.
		int baseIndex = - (int) (scrollX / barGap);

		float scrollOffset1 = scrollX % barGap;
        canvas.save();
		scrollOffset = 0;

		if (snapPending) {//吸附
			// viewWidth / 2 % barGap is evaluated first, so distance is scrollX's position past
			// the last grid line aligned with the centre, moved into (0, barGap]. E.g. viewWidth
			// 1000, barGap 50: scrollX 130 gives 30, over 25, so it snaps right by 20 to 150 (bar
			// 7 centred); 110 gives 10 and snaps left to 100; an aligned 150 gives 50 and moves by
			// 0.
			float distance = (scrollX - viewWidth / 2 % barGap) % barGap;
			if (distance <= 0) distance = barGap - Math.abs(distance);
			leftSnapDistance = (int) Math.abs(distance);
			rightSnapDistance = (int) (barGap - Math.abs(distance));
			float fromX = scrollX;
			float toX = (distance <= barGap / 2) ? scrollX - leftSnapDistance : scrollX + rightSnapDistance;

			// While another animation runs, snapPending stays true and the snap is retried on the
			// next draw.
			if (animator != null && !animator.isRunning()) {
				animator = ValueAnimator.ofFloat(fromX, toX);
				animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						scrollX = Float.valueOf(animation.getAnimatedValue().toString());
						lastScrollX = scrollX;
						invalidate();
					}
				});
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						if (BarChartColor3View.this.barSelectListener != null) {
							// Reports the centre index from the last draw before the animation
							// ended.
							barSelectListener.onBarSelected((int) centerIndex);
						}
					}
				});
				animator.setDuration(300);
				animator.start();
				snapPending = false;
			}
            baseIndex = (int) -(scrollX / barGap);
            scrollOffset1 =  scrollX % barGap;
		}
		canvas.translate(scrollOffset1, 0);
        // Inverse of indexToX. E.g. viewWidth 1000, barGap 50, scrollX 130: (500 - 130) / 50 =
        // 7.4.
        BigDecimal centerDecimal = new BigDecimal((viewWidth / 2 - scrollX) / barGap + minIndex);
        centerIndex = centerDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        // Each pass is one column; a skipped column still advances baseIndex, scrollOffset and the
        // canvas.
        while (scrollOffset < viewWidth) {
            barRect.bottom = viewHeight + barWidth/2;
            // The first test skips the negative indices left of bar 0 while scrollX is
            // non-negative, so the loop reaches bar 0 instead of breaking. E.g. scrollX 130 skips
            // columns -2 and -1 and draws bar 0 at 30 + 100. The second test skips offsets from
            // barGap * (maxIndex + 1) + scrollX on.
            if ((scrollX >= 0 && (scrollOffset <= scrollX - barGap)) || (viewWidth / 2 - scrollOffset) <= indexToX(maxIndex + 1) - scrollX) {
            } else{
                // A column outside the bar list ends the loop.
                if(bars == null || baseIndex<0 || baseIndex>=bars.size()){
                    break;
                }else {
                    // Bars are centred on the column's x = 0.
                    barRect.left = - (barWidth/2);
                    // E.g. viewHeight 520, chartHeight 400, maxValue 8, yValue 4: top = 520 - 200
                    // = 320.
                    barRect.top = viewHeight - (int)(bars.get(baseIndex).getyValue() / maxValue * (chartHeight));
                    barRect.right = barRect.left + barWidth;
					shadowRect.left = barRect.left;
					shadowRect.right = barRect.right;
					// The shadow is a full-height track from marginTop + marginBottom down to the
					// bar bottom.
					shadowRect.top = marginTop + marginBottom;
					shadowRect.bottom = barRect.bottom;
					//阴影
					canvas.drawRoundRect(shadowRect,30,30,shadowPaint);
                    //渐变
					LinearGradient moveRectGradient = new LinearGradient(0,(viewHeight - chartHeight),0,barRect.bottom,gradientStops, null, Shader.TileMode.CLAMP);
					barPaint.setShader(moveRectGradient);

					canvas.drawRoundRect(barRect, 30, 30, barPaint);

					/*---------------------------------- 绘制睡眠曲线 ---------------------------------*/
					if (bars.get(baseIndex) != null && bars.get(baseIndex).getSleepValues() != null && bars.get(baseIndex).getSleepValues().size() > 0){
						// Colours follow position in the returned list, so when a stage is absent
						// the next stage takes its colour.
						int [] sleepColor = {Color.parseColor("#FF6B62"), Color.parseColor("#FFE566"), Color.parseColor("#65E3FF")};
						ArrayList<float[]> points = buildSleepSegments(bars.get(baseIndex).getSleepValues());
						sleepPaint.setStrokeWidth(barWidth);
						if (points != null) {
							for (int i = 0; i < points.size(); i++) {
								if (i > 0){
									sleepPaint.setStrokeCap(Paint.Cap.ROUND);
								}
								sleepPaint.setColor(sleepColor[i]);
								canvas.drawLines(points.get(i), sleepPaint);
							}
						}
					}


                    String label =  bars.get(baseIndex).getxLabel();
					// Labels over 11 characters are drawn on two lines only when they contain
					// exactly one "-"; otherwise they are not drawn.
					if (label.length()>11){
						String[] strings = label.split("-");
						if (strings.length==2){
							String newLabel = strings[0].trim()+"\n"+strings[1].trim();
							// Only the first part is measured; both lines are centred by its width
							// and placed half its height above and below marginTop.
							labelPaint.getTextBounds(newLabel, 0, strings[0].length(), textBounds);
							int y = textBounds.height()/2;
							canvas.drawText(strings[0], -textBounds.width() / 2, marginTop - y-2, labelPaint);
							canvas.drawText(strings[1], -textBounds.width() / 2, marginTop + y+3, labelPaint);
						}
					}else{
						labelPaint.getTextBounds(label, 0, label.length(), textBounds);
						canvas.drawText(label, -textBounds.width() / 2, marginTop, labelPaint);
					}
                }
            }
           baseIndex++;
           scrollOffset += barGap;
           canvas.translate(barGap, 0);
        }
        canvas.restore();
	}


	private void readAttributes(AttributeSet attrs, int defStyleAttr) {
		// Index 0 is read as background colour, 1 as bar gap, 2 as label size and 3 as first bar
		// index; the 50 dp and 12 sp defaults are converted to pixels.
		final TypedArray array = getContext().getTheme().obtainStyledAttributes(
				attrs, R.styleable.BarChartView, defStyleAttr, 0);
		barGap = array.getDimensionPixelSize(1, (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, barGap, getResources().getDisplayMetrics()));
		targetIndex = array.getFloat(3, targetIndex);
		backgroundColor  = array.getColor(0, backgroundColor);
		labelTextSize = array.getDimensionPixelSize(2, (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, labelTextSize, getResources().getDisplayMetrics()));
		array.recycle();
	}

	private void initPaints(Context context) {
		barPaint = new Paint();

		shadowPaint = new Paint();
		shadowPaint.setColor(shadowColor);

		strokePaint  = new Paint();
		strokePaint.setColor(gradientStops[0]);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setStrokeWidth(10);

		labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		labelPaint.setColor(labelColor);
		labelPaint.setTextSize(labelTextSize);

		sleepPaint = new Paint();
		sleepPaint.setColor(defaultSleepColor);

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setStyle(Paint.Style.FILL);

		backgroundRect = new RectF();
		textBounds = new Rect();

		barRect = new RectF();
		shadowRect = new RectF();

        velocityTracker = VelocityTracker.obtain();
        gestureDetector =  new GestureDetector(context, new GestureHandler());
        animator = new ValueAnimator();

        //test data
		bars = new ArrayList<>();
        // Until setData runs, ten bars labelled "0" to "9" with value 0 are shown.
        for (int i = 0; i < 10; i++) {
            bars.add(i, new BarChartBean(i+"",0f));
        }
        maxIndex = bars.size()-1;
    }

    private void startFling(int velocity) {
		// Below 50 pixels per 500 ms the release counts as a stop, and the next draw snaps.
		if (Math.abs(velocity) < 50) {//minVelocity
			// did't fling
			snapPending = true;
			return;
		}
		// A release while an animation runs starts nothing and sets no snap.
		if (animator.isRunning()) return;

		final int[] lastFlingValue = {0};
		// Travel is velocity / 20 px over |velocity / 10| ms, eased to a stop; a negative velocity
		// moves the bars left.
		animator = ValueAnimator.ofInt(0, velocity / 20 )
				.setDuration(Math.abs(velocity / 10));
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame adds the change since the last frame, so the distance travelled does
				// not depend on how many frames run. E.g. velocity 1000 gives 50 px over 100 ms.
				int flingValue = Integer.valueOf(animation.getAnimatedValue().toString());
				scrollX += flingValue - lastFlingValue[0];
				lastFlingValue[0] = flingValue;
                // Same clamp as a drag, so a fling stops at the first or last bar.
                if(scrollX  >= viewWidth/2) scrollX = viewWidth/2;
                else if (scrollX <= indexToX(maxIndex))  scrollX = indexToX(maxIndex);
				lastScrollX = scrollX;
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Runs for a finished or a cancelled fling, so the next draw snaps.
				snapPending = true;
				invalidate();
			}
		});
		animator.start();
	}

	public float ratioToPixel(float current, float max) {
		// E.g. width 1000 with current 3 of max 4 gives 750.5; the 0.5 rounds when the result is
		// truncated.
		return (getWidth() * (current / max) + 0.5f);
	}
	private void drawBackground(Canvas canvas) {
		backgroundRect.set(0, 0, viewWidth, viewHeight);
		canvas.drawRect(backgroundRect, backgroundPaint);
	}


	public void selectBar(float barIndex) {
		// Out-of-range indices are ignored; fractional in-range ones are accepted.
		if (barIndex < minIndex|| barIndex > maxIndex) return;
		else {
			pendingIndex = barIndex;
			invalidate();
		}
	}

    private float findMaxValue(List<BarChartBean> data) {
        // Starting from the first value keeps all-negative data correct; setData only calls this
        // with non-empty data.
        float max = data.get(0).getyValue();
        for (BarChartBean barChartBean : data) {
            if ( barChartBean.getyValue() > max) {
                max = barChartBean.getyValue();
            }
        }
        return max;
    }

    /**
     * 制作睡眠曲线坐标点
     */
    private ArrayList<float[]> buildSleepSegments(List<Float> sleepes){
    	if (sleepes == null){
    		return null;
		}
    	int bottomHeight = chartHeight - 20 - barWidth + 20;
    	//换算比例
    	int sleepHeight1 = (int)(sleepes.get(0)/sleepes.get(3) * bottomHeight);
		int sleepHeight2 = (int)(sleepes.get(1)/sleepes.get(3) * bottomHeight);
		int sleepHeight3 = (int)(sleepes.get(2)/sleepes.get(3) * bottomHeight);

		float awakeTop;
		// An awake height of 10 px or less counts as 0.
		if (sleepHeight1 <= 10){
			awakeTop = 0;
		}else{
			awakeTop = sleepHeight1;
		}
		//各段之间留出间隔
		float sleepBottom;
		// Each stage starts 10 px below the top of the one beneath when that top is over 20 px.
		// E.g. 95, 190, 95 give awake 0–95, light 85–275, deep 265–360.
		if (awakeTop > 20){
			sleepBottom = awakeTop - 10;
		}else{
			sleepBottom = awakeTop;
		}
		float sleepTop = sleepHeight2 + sleepBottom;
		float deepBottom;
		if (sleepTop > 20){
			deepBottom = sleepTop - 10;
		}else{
			deepBottom = sleepTop;
		}
		float deepTop = sleepHeight3 + deepBottom;

    	//清醒
		float[] awakePoint = {0,viewHeight,0,viewHeight - awakeTop - barWidth};
		//浅睡
		float[] sleepPoint = {0,viewHeight - sleepBottom-barWidth,0,viewHeight - sleepTop - barWidth};
		//深睡
		float[] deepPoint = {0,viewHeight - deepBottom-barWidth,0,viewHeight - deepTop - barWidth};
		ArrayList<float[]> pointsList = new ArrayList<>();
		//清醒 浅睡 深睡 中 缺少 中 缺少哪个 就少添加哪个
		if (sleepes.get(0)>0){
			pointsList.add(awakePoint);
		}
		if (sleepes.get(1)>0){
			pointsList.add(sleepPoint);
		}
		if (sleepes.get(2)>0){
			pointsList.add(deepPoint);
		}
		return pointsList;
	}

	/**
	 * 查找点击了那个柱子
	 * @param x  点击位置
	 * @return 第几个 bar  不在 View 范围内 return -1
	 */
	private int findClickedIndex(float x, float y) {
		int xIndex = 0;
		if (bars != null) {
			float distance =  (x-viewWidth / 2);
			// E.g. viewWidth 1000, barGap 50, centerIndex 7.0: a tap at x 560 gives round(1.2) = 1
			// and index 8; at 640, round(2.8) = 3 gives 10, which becomes -1 with ten bars.
			float v1 = Math.round(distance / barGap);
			// The offset from the centre, counted in steps of barGap, is added to the
			// centred index and truncated.
			xIndex = (int) (centerIndex+v1);
			Log.i(TAG, "identifyWhichItemClick: currentX "+touchX);
			Log.i(TAG, "identifyWhichItemClick: x "+x);
			Log.i(TAG, "identifyWhichItemClick: v1 "+(x-touchX+ (barWidth/2+barGap/2))/(barWidth+barGap));
			Log.i(TAG, "identifyWhichItemClick: v2 "+(v1));
			Log.i(TAG, "identifyWhichItemClick: index "+xIndex);
			if (xIndex <0||xIndex>=bars.size()) xIndex = -1;
			return xIndex;
		}
		return NO_INDEX;
	}

	private class GestureHandler implements GestureDetector.OnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
          // Returning true lets the detector follow the gesture through to onSingleTapUp.
          return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap on a bar animates it to the centre through selectBar.
            int clickedIndex = findClickedIndex(e.getX(),e.getY());
            if (clickedIndex!=-1) {
                selectBar(clickedIndex);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Returns false because dragging and flinging are handled in onTouchEvent.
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


}
