// Stand-in for MPAndroidChart v3.1.0-alpha: a vertical axis; its automatic range gets 10% space above and below the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mDrawTopYLabelEntry = true;

    public void setDrawTopYLabelEntry(boolean enabled) { mDrawTopYLabelEntry = enabled; }
    public boolean isDrawTopYLabelEntryEnabled() { return mDrawTopYLabelEntry; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.max(1f, Math.abs(dataMax));
        super.calculate(isCustomAxisMin() ? dataMin : dataMin - range * 0.1f,
                isCustomAxisMax() ? dataMax : dataMax + range * 0.1f);
    }
}
