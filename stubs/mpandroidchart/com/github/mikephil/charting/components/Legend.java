// Stand-in for MPAndroidChart v3.1.0-alpha: the legend drawn under the chart (a form in each set's colour plus its label).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm mShape = LegendForm.SQUARE;

    public void setForm(LegendForm shape) { mShape = shape; }
    public LegendForm getForm() { return mShape; }
}
