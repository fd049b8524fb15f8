/*
 * Horizontal progress bar that paints a string over the bar, right-aligned and vertically centred.
 * setText stores the string and requests a redraw, and onDraw paints the bar first and then the
 * text on top of it.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条，在进度条上靠右绘制一段文字（如时长）
 */
public class TextProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Uses the platform horizontal style, so the one- and two-argument constructors both give
        // a horizontal bar.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.parseColor("#333333"));
        // 11 scaled pixels converted to pixels, so the text size follows the user's font-size
        // setting.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public synchronized void setText(String text) {
        // Null becomes an empty string, so onDraw never hands null to drawText.
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With right alignment, x is where the text ends: 4 dp inside the right padding.
        float x = getWidth() - getPaddingRight() - 4 * getResources().getDisplayMetrics().density;
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs.
        // For example, height 40, ascent -10 and descent 3 give y = 20 + 3.5 = 23.5.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, x, y, textPaint);
    }
}
