// Stand-in for MPAndroidChart v3.1.0-alpha: a plain View that keeps its LineData and settings and, in onDraw,
// scales the entries to the view and draws grid, limit lines, filled/dashed/cubic lines, circles, values,
// axis labels, border, description and legend. No touch gestures; animateX reveals the points left to right.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View implements LineDataProvider {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mBorderWidth = 1f * DENSITY;
    private int mBorderColor = Color.BLACK;
    private float mPhaseX = 1f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() { return mData; }

    @Override
    public LineData getLineData() { return mData; }

    /** Recomputes the data's min/max and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    /** Resets the viewport; this stand-in never zooms, so it only redraws. */
    public void fitScreen() {
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public XAxis getXAxis() { return mXAxis; }
    @Override
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public void setNoDataText(String text) { mNoDataText = text; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setBorderWidth(float width) { mBorderWidth = width * DENSITY; }
    public void setBorderColor(int color) { mBorderColor = color; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setTypeface(null);
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(12f * DENSITY);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        boolean hasEntries = mData.getEntryCount() > 0;
        mXAxis.calculate(hasEntries ? mData.getXMin() : 0f, hasEntries ? mData.getXMax() : 1f);
        mAxisLeft.calculate(hasEntries ? mData.getYMin() : 0f, hasEntries ? mData.getYMax() : 1f);
        mAxisRight.calculate(hasEntries ? mData.getYMin() : 0f, hasEntries ? mData.getYMax() : 1f);
        float[] xLabels = labelValues(mXAxis);
        float[] leftLabels = labelValues(mAxisLeft);
        float[] rightLabels = labelValues(mAxisRight);

        // offsets around the content rectangle
        float pad = 5f * DENSITY;
        float left = pad, top = pad, right = pad, bottom = pad;
        if (showsLabels(mAxisLeft)) left += maxLabelWidth(mAxisLeft, leftLabels) + pad;
        if (showsLabels(mAxisRight)) right += maxLabelWidth(mAxisRight, rightLabels) + pad;
        if (showsLabels(mXAxis)) {
            float h = textHeight(mXAxis) + pad;
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) top += h;
        }
        float legendHeight = mLegend.isEnabled() ? Math.max(textHeight(mLegend), 8f * DENSITY) + pad : 0f;
        bottom += legendHeight;
        mContent.set(getPaddingLeft() + left, getPaddingTop() + top,
                getWidth() - getPaddingRight() - right, getHeight() - getPaddingBottom() - bottom);
        if (mContent.width() <= 0 || mContent.height() <= 0) return;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        // Only the X axis's behind-data flag is read here, and it places the X, left and right
        // grids together, unlike MPAndroidChart, which checks isDrawGridLinesBehindDataEnabled on
        // each axis separately.
        boolean gridBehind = mXAxis.isDrawGridLinesBehindDataEnabled();
        if (gridBehind) drawGrids(canvas, xLabels, leftLabels, rightLabels);
        // Limit lines are drawn before the data sets, so they always sit under the lines.
        // MPAndroidChart draws them over the data unless drawing limit lines behind data is
        // enabled, and by default it is not.
        drawLimitLines(canvas, mAxisLeft);
        drawLimitLines(canvas, mAxisRight);

        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(canvas, set);
        }
        if (!gridBehind) drawGrids(canvas, xLabels, leftLabels, rightLabels);
        drawAxes(canvas, xLabels, leftLabels, rightLabels);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) drawCirclesAndValues(canvas, set);
        }

        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setPathEffect(null);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderWidth);
            canvas.drawRect(mContent, mPaint);
        }
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            applyText(mDescription, Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), mContent.right - pad, mContent.bottom - pad, mTextPaint);
        }
        if (mLegend.isEnabled()) drawLegend(canvas, getHeight() - getPaddingBottom() - pad);
    }

    private float px(float x) {
        float min = mXAxis.getAxisMinimum(), max = mXAxis.getAxisMaximum();
        return mContent.left + (x - min) / (max - min) * mContent.width();
    }

    private float py(YAxis axis, float y) {
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum();
        return mContent.bottom - (y - min) / (max - min) * mContent.height();
    }

    /** The values at which the axis draws labels and grid lines. */
    private static float[] labelValues(AxisBase axis) {
        float min = axis.getAxisMinimum(), max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        float range = max - min;
        if (!(range > 0) || Float.isInfinite(range)) return new float[0];
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) values[i] = min + range / (count - 1) * i;
            return values;
        }
        double raw = range / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double interval = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) interval = axis.getGranularity();
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-4 && values.size() < 100; v += interval) {
            values.add((float) v);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) result[i] = values.get(i);
        return result;
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void applyText(com.github.mikephil.charting.components.ComponentBase c, Paint.Align align) {
        mTextPaint.setTypeface(c.getTypeface());
        mTextPaint.setTextSize(c.getTextSize());
        mTextPaint.setColor(c.getTextColor());
        mTextPaint.setTextAlign(align);
    }

    private float textHeight(com.github.mikephil.charting.components.ComponentBase c) {
        applyText(c, Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxLabelWidth(AxisBase axis, float[] values) {
        applyText(axis, Paint.Align.LEFT);
        float width = 0f;
        for (float v : values) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return width;
    }

    private void drawGrids(Canvas canvas, float[] xLabels, float[] leftLabels, float[] rightLabels) {
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            gridPaint(mXAxis);
            for (float v : xLabels) canvas.drawLine(px(v), mContent.top, px(v), mContent.bottom, mPaint);
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) continue;
            gridPaint(axis);
            for (float v : axis == mAxisLeft ? leftLabels : rightLabels) {
                canvas.drawLine(mContent.left, py(axis, v), mContent.right, py(axis, v), mPaint);
            }
        }
        mPaint.setPathEffect(null);
    }

    private void gridPaint(AxisBase axis) {
        mPaint.setColor(axis.getGridColor());
        mPaint.setStrokeWidth(axis.getGridLineWidth());
        mPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawLimitLines(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) return;
        for (LimitLine l : axis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = py(axis, l.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(l.getLineWidth());
            mPaint.setPathEffect(l.getDashPathEffect());
            Path path = new Path();
            path.moveTo(mContent.left, y);
            path.lineTo(mContent.right, y);
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
            if (l.getLabel() == null || l.getLabel().isEmpty()) continue;
            LimitLine.LimitLabelPosition pos = l.getLabelPosition();
            boolean rightSide = pos == LimitLine.LimitLabelPosition.RIGHT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean topSide = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
            applyText(l, rightSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float off = 4f * DENSITY;
            canvas.drawText(l.getLabel(), rightSide ? mContent.right - off : mContent.left + off,
                    topSide ? y - off - l.getLineWidth() : y + off + textHeight(l), mTextPaint);
        }
    }

    /** Number of entries shown at the current animation phase. */
    private int visibleCount(ILineDataSet set) {
        return Math.max(1, Math.min(set.getEntryCount(), (int) Math.ceil(set.getEntryCount() * mPhaseX)));
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = visibleCount(set);
        float[] xs = new float[count], ys = new float[count];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = px(e.getX());
            ys[i] = py(mAxisLeft, e.getY());
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < count; i++) {
            LineDataSet.Mode mode = set.getMode();
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(xs[i], ys[i - 1]);
                path.lineTo(xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                float k = set.getCubicIntensity();
                int before = Math.max(0, i - 2), after = Math.min(count - 1, i + 1);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * k, ys[i - 1] + (ys[i] - ys[before]) * k,
                        xs[i] - (xs[after] - xs[i - 1]) * k, ys[i] - (ys[after] - ys[i - 1]) * k, xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (xs[i - 1] + xs[i]) / 2f;
                path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        canvas.save();
        canvas.clipRect(mContent);
        if (set.isDrawFilledEnabled()) {
            IFillFormatter formatter = set.getFillFormatter();
            float min = mAxisLeft.getAxisMinimum(), max = mAxisLeft.getAxisMaximum();
            float fillValue = formatter != null ? formatter.getFillLinePosition(set, this)
                    : (min >= 0f ? min : max <= 0f ? max : 0f);
            float fillY = py(mAxisLeft, fillValue);
            Path fill = new Path(path);
            fill.lineTo(xs[count - 1], fillY);
            fill.lineTo(xs[0], fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth());
        mPaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, mPaint);
        mPaint.setPathEffect(null);
        canvas.restore();
    }

    private void drawCirclesAndValues(Canvas canvas, ILineDataSet set) {
        int count = visibleCount(set);
        mTextPaint.setTypeface(null);
        mTextPaint.setTextSize(set.getValueTextSize());
        // Values are always black and use the text below, unlike MPAndroidChart, which takes each
        // value's colour from getValueTextColor and its text from the set's value formatter. Here
        // a whole number such as 12.0 shows as "12", and any other value gets one decimal, so 3.25
        // shows as "3.3". Every visible entry gets a label, with no limit on how many values are
        // shown.
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(mAxisLeft, e.getY());
            if (x < mContent.left || x > mContent.right || y < mContent.top || y > mContent.bottom) continue;
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, set.getCircleRadius(), mPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, set.getCircleHoleRadius(), mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                float v = e.getY();
                String text = v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
                float lift = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + 4f * DENSITY;
                canvas.drawText(text, x, y - lift, mTextPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, float[] xLabels, float[] leftLabels, float[] rightLabels) {
        float off = 5f * DENSITY;
        if (mXAxis.isEnabled()) {
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            boolean bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED
                    || pos == XAxis.XAxisPosition.BOTTOM_INSIDE;
            boolean top = pos != XAxis.XAxisPosition.BOTTOM && pos != XAxis.XAxisPosition.BOTTOM_INSIDE;
            if (mXAxis.isDrawAxisLineEnabled()) {
                axisLinePaint(mXAxis);
                if (bottom) canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
                if (top) canvas.drawLine(mContent.left, mContent.top, mContent.right, mContent.top, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float h = textHeight(mXAxis);
                applyText(mXAxis, Paint.Align.CENTER);
                float descent = mTextPaint.getFontMetrics().descent;
                for (float v : xLabels) {
                    String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
                    if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED)
                        canvas.drawText(label, px(v), mContent.bottom + off + h - descent, mTextPaint);
                    if (pos == XAxis.XAxisPosition.BOTTOM_INSIDE)
                        canvas.drawText(label, px(v), mContent.bottom - off - descent, mTextPaint);
                    if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED)
                        canvas.drawText(label, px(v), mContent.top - off - descent, mTextPaint);
                    if (pos == XAxis.XAxisPosition.TOP_INSIDE)
                        canvas.drawText(label, px(v), mContent.top + off + h - descent, mTextPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            boolean isLeft = axis == mAxisLeft;
            float lineX = isLeft ? mContent.left : mContent.right;
            if (axis.isDrawAxisLineEnabled()) {
                axisLinePaint(axis);
                canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
            }
            if (!axis.isDrawLabelsEnabled()) continue;
            applyText(axis, isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float[] values = isLeft ? leftLabels : rightLabels;
            int n = values.length;
            if (!axis.isDrawTopYLabelEntryEnabled()) n--;
            for (int i = 0; i < n; i++) {
                float y = py(axis, values[i]) - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(axis.getValueFormatter().getFormattedValue(values[i], axis),
                        isLeft ? lineX - off : lineX + off, y, mTextPaint);
            }
        }
    }

    private void axisLinePaint(AxisBase axis) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setColor(axis.getAxisLineColor());
        mPaint.setStrokeWidth(axis.getAxisLineWidth());
    }

    /**
     * The legend is always one row of entries starting at the content's left edge, just above the
     * bottom padding. The legend's alignment and orientation settings are not read, unlike
     * MPAndroidChart, which places it by them.
     */
    private void drawLegend(Canvas canvas, float baseBottom) {
        float formSize = 8f * DENSITY, gap = 6f * DENSITY;
        float h = textHeight(mLegend);
        applyText(mLegend, Paint.Align.LEFT);
        float x = mContent.left;
        float centerY = baseBottom - Math.max(h, formSize) / 2f;
        for (ILineDataSet set : mData.getDataSets()) {
            Legend.LegendForm form = mLegend.getForm();
            if (form != Legend.LegendForm.NONE && form != Legend.LegendForm.EMPTY) {
                mPaint.setColor(set.getColor());
                mPaint.setPathEffect(null);
                if (form == Legend.LegendForm.LINE) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(3f * DENSITY);
                    canvas.drawLine(x, centerY, x + formSize, centerY, mPaint);
                } else if (form == Legend.LegendForm.CIRCLE) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mPaint);
                } else {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mPaint);
                }
            }
            if (form != Legend.LegendForm.NONE) x += formSize + gap / 2f;
            String label = set.getLabel() == null ? "" : set.getLabel();
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(label, x, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
            x += mTextPaint.measureText(label) + gap;
        }
    }
}
