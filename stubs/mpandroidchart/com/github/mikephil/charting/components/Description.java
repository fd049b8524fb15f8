// Stand-in for MPAndroidChart v3.1.0-alpha: the small text a chart draws in its bottom-right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public Description() {
        mTextSize = 8f * DENSITY;
    }

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
