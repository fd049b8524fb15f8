// Stand-in for MPAndroidChart v3.1.0-alpha: the enabled flag and text style shared by axes, legend, description and limit lines.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f * DENSITY;
    protected Typeface mTypeface;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }

    public void setTextColor(int color) { mTextColor = color; }
    public int getTextColor() { return mTextColor; }

    /** Size in dp, clamped to 6..24 like the library. */
    public void setTextSize(float size) { mTextSize = Math.max(6f, Math.min(24f, size)) * DENSITY; }
    public float getTextSize() { return mTextSize; }

    public void setTypeface(Typeface tf) { mTypeface = tf; }
    public Typeface getTypeface() { return mTypeface; }
}
