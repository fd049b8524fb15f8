/*
 * Draws a horizontal BMI scale: four coloured bar segments for the BMI ranges, a separator
 * drawable with its threshold number before each of the last three segments, a category label
 * under each segment, a vertical tick marking the current value, and the value itself as large
 * text at the top left. onMeasure records the size, and onDraw passes the stored value to
 * drawScale, which lays out every segment from contentWidth on each pass. setBmiNum replaces the
 * value and requests a redraw. Paints, the typeface and the Rects are created once in the
 * constructor and reused by every draw.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zalsafen.mirror.R;
import com.zalsafen.mirror.utils.DisplayUtils;

public class BMIProgress extends View {

    private Context context;
    private Paint labelPaint;
    private Paint valuePaint;

    private int height;
    private int width;

    /**
     * Separator drawable read from the view's attributes and drawn in the gap before segments 1 to
     * 3.
     */
    private Drawable indicator;

    /**
     * Measured height plus the vertical padding; drawScale derives every y coordinate from it.
     */
    private int totalHeight;
    private int contentWidth;

    private Rect underweightRect;
    private Rect normalRect;
    private Rect overweightRect;
    private Rect obeseRect;
    private Rect indicatorRect;

    private Paint barPaint;

    /**
     * Index i colours segment i in the drawing loop, from the lowest BMI range to the highest.
     */
    int[] segmentColors = new int[]{
            0xFF57AEFF,
            0xFF2CD994,
            0xFFFCB64C,
            0xFFFF5E5E};

    private int greenColor = 0xFF00FF00;
    private int grayColor = 0xFF999999;
    private int darkColor = 0xFF333333;
    /**
     * Overwritten with 4dp in pixels by initPaints before any drawing, so 15 is never used for
     * drawing.
     */
    private int strokeWidth = 15;

    private Rect textBounds;

    private float bmiNum = 17;

    public BMIProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadAttributes(@Nullable AttributeSet attrs, int defStyle) {
        // Only index 0 of the styleable array is read. The TypedArray is recycled straight after,
        // so it must not be used once this method returns.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BMIProgress);
        indicator = a.getDrawable(0);
        a.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawScale(canvas, bmiNum);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Raw spec sizes, taken without checking the measure mode.
        height = MeasureSpec.getSize(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);

        totalHeight = height + getPaddingTop() + getPaddingBottom();
        contentWidth = width - getPaddingLeft() - getPaddingRight();
    }

    public void setBmiNum(float bmiNum) {
        this.bmiNum = bmiNum;
        invalidate();
    }

    public BMIProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {

        // Bar thickness in pixels; it also scales the gaps and text offsets in drawScale.
        strokeWidth = DisplayUtils.dp2px(context, 4.0F);

        barPaint = new Paint();
        barPaint.setColor(greenColor);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        labelPaint = new Paint();
        labelPaint.setColor(grayColor);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DisplayUtils.dp2px(getContext(), 12));

        valuePaint = new Paint();
        // The file must exist under assets, because createFromAsset fails when it cannot load the
        // font.
        Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "font/DINCond-Bold_1.ttf");
        valuePaint.setTypeface(fontFace);
        valuePaint.setColor(darkColor);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(DisplayUtils.sp2px(getContext(), 24));

        // Allocated here, not in onDraw, so drawing creates no objects; drawScale overwrites their
        // coordinates on every pass.
        underweightRect = new Rect();
        normalRect = new Rect();
        overweightRect = new Rect();
        obeseRect = new Rect();
        indicatorRect = new Rect();

        textBounds = new Rect();
    }

    private void drawScale(Canvas canvas, float bmiNum) {

        barPaint.setStrokeWidth(strokeWidth);

        //水平方向指示条的
        int top = totalHeight / 4 * 2;
        int textTop = totalHeight / 5;

        int quadrant = -1;//瞄准象限
        float percent = -1;
        // Picks the segment and the fraction across it. For example, 21.75 gives segment 1 at
        // (21.75-18.5)/6.5 = 0.5, and 27 gives segment 2 at 0.4. The two end segments always
        // centre the tick. NaN matches no branch, so quadrant stays -1 and no tick is drawn.
        if (bmiNum < 18.5) {
            quadrant = 0;
            percent = 0.5f;
        } else if (bmiNum >= 18.5 && bmiNum < 25) {
            quadrant = 1;
            percent = (bmiNum - 18.5f) / (25 - 18.5f);
        } else if (bmiNum >= 25 && bmiNum < 30) {
            quadrant = 2;
            percent = (bmiNum - 25f) / (30 - 25);
        } else if (bmiNum >= 30) {
            quadrant = 3;
            percent = 0.5f;
        }

        underweightRect.left = getPaddingLeft();
        // top equals bottom, so each drawLine call draws a flat horizontal stroke with round caps.
        obeseRect.top = overweightRect.top = normalRect.top = underweightRect.top = top;
        obeseRect.bottom = overweightRect.bottom = normalRect.bottom = underweightRect.bottom = top;

        //指示器指向的y
        indicatorRect.top = top - 20;
        indicatorRect.bottom = top + 20;

        int margin = strokeWidth * 2;
        int textMarin1 = strokeWidth * 4;
        int textMarin2 = strokeWidth * 2;

        // Below the bar sits the baseline of the category labels. Above the tick, textX is used as
        // a y baseline for the threshold numbers.
        int drawableY = indicatorRect.bottom + textMarin1;
        int textX = indicatorRect.top - textMarin2;

        for (int i = 0; i < 4; i++) {

            barPaint.setColor(segmentColors[i]);

            switch (i) {

                case 0:
                    // Worked example with contentWidth 1000, paddingLeft 20 and strokeWidth 4:
                    // right is 230, centerX is the half width 105, and the tick lands at x 125.
                    underweightRect.right = (int) (underweightRect.left + contentWidth * 0.21);
                    canvas.drawLine(underweightRect.left, underweightRect.top, underweightRect.right, underweightRect.bottom, barPaint);

                    int centerX = (underweightRect.right - underweightRect.left) / 2;
                    if (quadrant == i) {
                        drawIndicator(canvas, centerX + getPaddingLeft());
                    }

                    labelPaint.getTextBounds("偏廋", 0, 2, textBounds);
                    canvas.drawText("偏廋", centerX + underweightRect.left - textBounds.width() / 2, drawableY, labelPaint);
                    break;

                case 1:
                    // The gap of margin plus strokeWidth, here 12, is taken from the segment's own
                    // share, because right is measured from the previous right edge. In the
                    // example this gives 242 to 590.
                    normalRect.left = underweightRect.right + margin + strokeWidth;
                    normalRect.right = (int) (underweightRect.right + contentWidth * 0.36);
                    canvas.drawLine(normalRect.left, normalRect.top, normalRect.right, normalRect.bottom, barPaint);

                    int centerX1 = (normalRect.right - normalRect.left) / 2;
                    if (quadrant == i) {
                        // The tick is drawn after setColor, so it takes the colour of the segment
                        // it falls in. In the example, 21.75 puts it at 242 + 0.5*348 = 416.
                        drawIndicator(canvas, (int) ((normalRect.right - normalRect.left) * percent) + normalRect.left);
                    }
                    // The drawable box is margin wide and two stroke widths tall, centred on the
                    // bar, and ends at the segment's left edge inside the gap.
                    indicator.setBounds(normalRect.left - margin, top - strokeWidth, normalRect.left, top + strokeWidth);
                    indicator.draw(canvas);
                    canvas.drawText("18.5", normalRect.left - margin, textX, labelPaint);

                    labelPaint.getTextBounds("正常", 0, 2, textBounds);
                    canvas.drawText("正常", centerX1 + normalRect.left - textBounds.width() / 2, drawableY, labelPaint);
                    break;

                case 2:
                    overweightRect.left = normalRect.right + margin + strokeWidth;
                    // Uses the same layout rule as segment 1, but with a 24% share.
                    overweightRect.right = (int) (normalRect.right + contentWidth * 0.24);
                    canvas.drawLine(overweightRect.left, overweightRect.top, overweightRect.right, overweightRect.bottom, barPaint);

                    int centerX2 = (overweightRect.right - overweightRect.left) / 2;
                    if (quadrant == i) {
                        drawIndicator(canvas, (int) ((overweightRect.right - overweightRect.left) * percent) + overweightRect.left);
                    }
                    indicator.setBounds(overweightRect.left - margin, top - strokeWidth, overweightRect.left, top + strokeWidth);
                    indicator.draw(canvas);
                    canvas.drawText("25.0", overweightRect.left - margin, textX, labelPaint);

                    labelPaint.getTextBounds("偏胖", 0, 2, textBounds);
                    canvas.drawText("偏胖", centerX2 + overweightRect.left - textBounds.width() / 2, drawableY, labelPaint);
                    break;

                case 3:
                    obeseRect.left = overweightRect.right + margin + strokeWidth;
                    // The four shares add up to 99% of contentWidth, so the right end sits one
                    // percent short of the right padding.
                    obeseRect.right = (int) (overweightRect.right + contentWidth * 0.18);
                    canvas.drawLine(obeseRect.left, obeseRect.top, obeseRect.right, obeseRect.bottom, barPaint);

                    int centerX3 = (obeseRect.right - obeseRect.left) / 2;

                    if (quadrant == i) {
                        drawIndicator(canvas, (int) ((obeseRect.right - obeseRect.left) * percent) + obeseRect.left);
                    }
                    indicator.setBounds(obeseRect.left - margin, top - strokeWidth, obeseRect.left, top + strokeWidth);
                    indicator.draw(canvas);
                    canvas.drawText("30.0", obeseRect.left - margin, textX, labelPaint);

                    labelPaint.getTextBounds("肥胖", 0, 2, textBounds);
                    canvas.drawText("肥胖", centerX3 + obeseRect.left - textBounds.width() / 2, drawableY, labelPaint);

                    break;
            }

        }

        // String.valueOf on the float always prints a decimal part, for example 17.0 for the
        // default value.
        canvas.drawText(String.valueOf(bmiNum), getPaddingLeft(), textTop, valuePaint);

    }

    private void drawIndicator(Canvas canvas, int x) {
        indicatorRect.left = x;
        indicatorRect.right = x;

        canvas.drawLine(indicatorRect.left, indicatorRect.top, indicatorRect.right, indicatorRect.bottom, barPaint);
    }
}
