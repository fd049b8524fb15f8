/*
 * Draws a TextView's plain-String text with each wrapped line stretched to the full content width,
 * by spreading the spare space evenly between its characters. onDraw walks the layout's lines and
 * hands every line but the last to drawScaledText, then draws the last line at natural spacing.
 * alignOnlyOneLine extends the stretching to text that fits on one line. All drawing uses the
 * view's own Paint, so the color setter keeps that Paint's color in step with the text color.
 */
package com.lib.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import com.lib.common.R;

public class AlignTextView extends AppCompatTextView {
    /**
     * When true, text that fits on one line is stretched too; when false, that lone line counts as
     * the last line and is drawn plain.
     */
    private boolean alignOnlyOneLine;

    public AlignTextView(Context context) {
        this(context, null);
    }

    //文字两端对齐
    private void drawScaledText(Canvas canvas, String line, float lineY, float targetWidth) {
        if (line.length() < 1) {
            return;
        }
        float x = getPaddingLeft();
        // A line ending in a newline closes a paragraph, so it keeps its natural spacing instead
        // of being stretched.
        boolean endWithEnter = line.charAt(line.length() - 1) == '\n';
        if (endWithEnter) {
            canvas.drawText(line, x, lineY, getPaint());
            return;
        }
        int blankCount = line.length() - 1;
        // A single character has no gaps to widen, so it is drawn as is.
        if (blankCount == 0) {
            canvas.drawText(line, x, lineY, getPaint());
            return;
        }
        // Spare width divided among the gaps between characters; e.g. measured width 300, paddings
        // 10 and 10, text width 250 and 5 characters give (300 - 250 - 20) / 4 = 7.5 px added
        // after each of the first four characters.
        float d = (getMeasuredWidth() - targetWidth - getPaddingLeft() - getPaddingRight()) / blankCount;
        for (int i = 0; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            // Each character is measured alone, so x moves by its natural width plus the shared
            // gap.
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, lineY, getPaint());
            x += cw + d;
        }
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        alignOnlyOneLine = a.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false);
        a.recycle();

        // Sends the current color through the override below so the Paint used by onDraw's
        // drawText gets the text color set in XML, because onDraw skips super for String text.
        setTextColor(getCurrentTextColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence t = getText();
        // Spanned or other non-String text keeps normal TextView drawing, so its styling is not
        // lost.
        if (!(t instanceof String)) {
            super.onDraw(canvas);
            return;
        }

        String text = (String) t;
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            String line = text.substring(lineStart, lineEnd);
            // Layout baselines ignore padding, so the top padding is added here just as the left
            // padding is used for x.
            int y = layout.getLineBaseline(i) + getPaddingTop();
            if (alignOnlyOneLine && layout.getLineCount() == 1) {
                drawScaledText(canvas, line, y, StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint()));
            } else {
                if (i == layout.getLineCount() - 1) {
                    // The last line is drawn from its start to the end of the text, left-aligned
                    // and unstretched, and the loop ends.
                    canvas.drawText(text.substring(lineStart), getPaddingLeft(), y, getPaint());
                    break;
                } else {
                    drawScaledText(canvas, line, y, StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint()));
                }
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Keeps the Paint in step with the text color, since the custom drawing reads its color
        // from the Paint.
        getPaint().setColor(color);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
