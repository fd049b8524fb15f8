// Stand-in for MPAndroidChart v3.1.0-alpha: a labelled list of entries plus the styling a LineChart draws it with.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    private List<Entry> mValues;
    private final String mLabel;
    private float mYMin, mYMax, mXMin, mXMax;

    private int mColor = Color.rgb(140, 234, 255);
    /**
     * Starts at 1 dp in this stub; MPAndroidChart's default line width is 2.5.
     */
    private float mLineWidth = 1f * DENSITY;
    private DashPathEffect mDashPathEffect;
    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private boolean mDrawCircles = true;
    /**
     * This stub starts the circle at 4 dp and the hole at 2 dp; MPAndroidChart's defaults are 8
     * and 4.
     */
    private float mCircleRadius = 4f * DENSITY;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private boolean mDrawCircleHole = true;
    private float mCircleHoleRadius = 2f * DENSITY;
    private int mCircleHoleColor = Color.WHITE;
    private boolean mDrawFilled;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private Drawable mFillDrawable;
    /**
     * Null until set in this stub; MPAndroidChart starts with its default fill formatter and falls
     * back to it when given null.
     */
    private IFillFormatter mFillFormatter;
    private boolean mDrawValues = true;
    private float mValueTextSize = 17f;
    private boolean mHighlightEnabled = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private DashPathEffect mHighlightDashPathEffect;

    public LineDataSet(List<Entry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<Entry>() : yVals;
        mLabel = label;
        calcMinMax();
    }

    public void setValues(List<Entry> values) {
        mValues = values == null ? new ArrayList<Entry>() : values;
        notifyDataSetChanged();
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        // An empty list resets the min/max to the extremes here; MPAndroidChart returns early and
        // keeps the previous values.
        mYMin = mXMin = Float.MAX_VALUE;
        mYMax = mXMax = -Float.MAX_VALUE;
        for (Entry e : mValues) {
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
        }
    }

    @Override public String getLabel() { return mLabel; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public Entry getEntryForIndex(int index) { return mValues.get(index); }
    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }

    public void setColor(int color) { mColor = color; }
    @Override public int getColor() { return mColor; }

    public void setLineWidth(float width) { mLineWidth = Math.max(0.2f, Math.min(10f, width)) * DENSITY; }
    @Override public float getLineWidth() { return mLineWidth; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    @Override public DashPathEffect getDashPathEffect() { return mDashPathEffect; }

    public void setMode(Mode mode) { mMode = mode; }
    @Override public Mode getMode() { return mMode; }

    public void setCubicIntensity(float intensity) { mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }
    @Override public float getCubicIntensity() { return mCubicIntensity; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    @Override public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public void setCircleRadius(float radius) { if (radius >= 1f) mCircleRadius = radius * DENSITY; }
    /** @deprecated same as setCircleRadius */
    @Deprecated public void setCircleSize(float size) { setCircleRadius(size); }
    @Override public float getCircleRadius() { return mCircleRadius; }

    public void setCircleColor(int color) { mCircleColor = color; }
    /**
     * The index is ignored, so every entry gets the one colour; MPAndroidChart reads it from a
     * list of circle colours.
     */
    @Override public int getCircleColor(int index) { return mCircleColor; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    @Override public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    public void setCircleHoleRadius(float radius) { if (radius >= 0.5f) mCircleHoleRadius = radius * DENSITY; }
    @Override public float getCircleHoleRadius() { return mCircleHoleRadius; }

    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }
    @Override public int getCircleHoleColor() { return mCircleHoleColor; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    @Override public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public void setFillColor(int color) { mFillColor = color; mFillDrawable = null; }
    @Override public int getFillColor() { return mFillColor; }

    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    @Override public int getFillAlpha() { return mFillAlpha; }

    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }
    @Override public Drawable getFillDrawable() { return mFillDrawable; }

    public void setFillFormatter(IFillFormatter formatter) { mFillFormatter = formatter; }
    @Override public IFillFormatter getFillFormatter() { return mFillFormatter; }

    @Override public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setValueTextSize(float size) { mValueTextSize = size * DENSITY; }
    @Override public float getValueTextSize() { return mValueTextSize; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
}
