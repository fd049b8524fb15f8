/*
 * Lays the text out with a StaticLayout that uses the view's own paint and spacing. When the text
 * needs more than three lines, it is cut to fit three lines followed by an ellipsis and a coloured
 * expand hint; when expanded, a shrink hint is appended instead. bindText sets the text, width and
 * state. A click calls toggle, which flips the state, re-renders and tells the listener. The
 * overflow flag that render computes decides whether a click does anything.
 */
package com.zalsafen.mirror.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可展开/收起的文本：超过 MAX_SHRINK_LINES 行时收起显示并在末尾加“展开”，点击切换，
 * 展开后末尾加“收起”。状态 0 为收起，1 为展开，供列表复用时恢复。
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_SHRINK_LINES = 3;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND = " 展开";
    private static final String TO_SHRINK = " 收起";
    private static final int HINT_COLOR = Color.parseColor("#3A7BD5");

    public interface OnExpandStateChangeListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    /**
     * Never null, because bindText replaces null with an empty string.
     */
    private CharSequence origText = "";
    private int expandState = STATE_SHRINK;
    /**
     * Includes the padding; render subtracts the padding before laying out.
     */
    private int textWidth;
    private boolean overflow;
    private OnExpandStateChangeListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new View.OnClickListener() {
            // This is the view's only click listener, so a caller that sets its own replaces the
            // toggle.
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setExpandListener(OnExpandStateChangeListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * Shows text in the given state. With a width of 0 (before layout) the text is shown whole
     * and laid out again once the view has a width.
     */
    public void bindText(CharSequence text, int textWidthPx, int state) {
        origText = text == null ? "" : text;
        expandState = state;
        textWidth = textWidthPx;
        if (textWidth <= 0) {
            setText(origText);
            // Posted so it runs after layout, when getWidth is known; render then uses that width.
            post(new Runnable() {
                @Override
                public void run() {
                    textWidth = getWidth();
                    render();
                }
            });
        } else {
            render();
        }
    }

    private void toggle() {
        // Text that fits in three lines has no hint, so clicks on it do nothing.
        if (!overflow) {
            return;
        }
        expandState = expandState == STATE_EXPAND ? STATE_SHRINK : STATE_EXPAND;
        render();
        // Notified after render, so the listener sees the new text.
        if (expandListener != null) {
            if (expandState == STATE_EXPAND) {
                expandListener.onExpand(this);
            } else {
                expandListener.onShrink(this);
            }
        }
    }

    private void render() {
        int width = textWidth - getPaddingLeft() - getPaddingRight();
        // Reset on every render, so a toggle works only after the latest text was found too long.
        overflow = false;
        if (width <= 0) {
            setText(origText);
            return;
        }
        Layout layout = makeLayout(origText, width);
        if (layout.getLineCount() <= MAX_SHRINK_LINES) {
            setText(origText);
            return;
        }
        overflow = true;
        if (expandState == STATE_EXPAND) {
            setText(TextUtils.concat(origText, hint(TO_SHRINK)));
            return;
        }
        // The offset just after the third line: the longest head that could fit before the hint is
        // added.
        int end = layout.getLineEnd(MAX_SHRINK_LINES - 1);
        CharSequence shown = TextUtils.concat(origText.subSequence(0, end), ELLIPSIS, TO_EXPAND);
        // Drops one character at a time until the head, the ellipsis and the hint fit in three
        // lines. For example, if the third line ends at offset 60 and the hint wraps onto a fourth
        // line, it tries 59, then 58, and so on; at 0 it stops.
        while (end > 0 && makeLayout(shown, width).getLineCount() > MAX_SHRINK_LINES) {
            end--;
            shown = TextUtils.concat(origText.subSequence(0, end), ELLIPSIS, TO_EXPAND);
        }
        CharSequence head = origText.subSequence(0, end);
        // Trailing newlines are cut so the ellipsis stays on the last line that is kept.
        while (head.length() > 0 && head.charAt(head.length() - 1) == '\n') {
            head = head.subSequence(0, head.length() - 1);
        }
        setText(TextUtils.concat(head, ELLIPSIS, hint(TO_EXPAND)));
    }

    private CharSequence hint(String text) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(HINT_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private Layout makeLayout(CharSequence text, int width) {
        // Uses the same paint, line spacing and font padding as the view, so the line count
        // matches what is drawn.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
