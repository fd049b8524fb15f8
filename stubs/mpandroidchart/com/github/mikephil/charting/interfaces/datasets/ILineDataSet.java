// Stand-in for MPAndroidChart v3.1.0-alpha: the read side of a line data set, used by the chart to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;

/**
 * Flat here, unlike the library, where ILineDataSet inherits most of these through
 * ILineRadarDataSet and IDataSet.
 */
public interface ILineDataSet {
    String getLabel();
    int getEntryCount();
    Entry getEntryForIndex(int index);
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    void calcMinMax();

    int getColor();
    float getLineWidth();
    DashPathEffect getDashPathEffect();
    LineDataSet.Mode getMode();
    float getCubicIntensity();

    boolean isDrawCirclesEnabled();
    float getCircleRadius();
    int getCircleColor(int index);
    boolean isDrawCircleHoleEnabled();
    float getCircleHoleRadius();
    int getCircleHoleColor();

    boolean isDrawFilledEnabled();
    int getFillColor();
    int getFillAlpha();
    Drawable getFillDrawable();
    IFillFormatter getFillFormatter();

    boolean isDrawValuesEnabled();
    void setDrawValues(boolean enabled);
    float getValueTextSize();
}
