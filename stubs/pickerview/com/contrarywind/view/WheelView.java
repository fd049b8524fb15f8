// Stand-in for WheelView (com.contrarywind): a View that shows the items of its adapter around the current one,
// scrolls them by dragging (or jumps to a tapped item), snaps to the nearest item and reports it to its
// OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private float mScrollOffset;
    private float mDownY, mLastY;
    private boolean mDragging;
    private OnItemSelectedListener mListener;
    private String mLabel;
    private boolean mCenterLabel = true;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextXOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18f);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = clamp(mCurrentItem);
        mScrollOffset = 0f;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() { return mAdapter; }

    public void setCurrentItem(int index) {
        mCurrentItem = clamp(index);
        mScrollOffset = 0f;
        invalidate();
    }

    public int getCurrentItem() { return mCurrentItem; }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { mListener = listener; }

    public void setLabel(String label) { mLabel = label; invalidate(); }

    public void isCenterLabel(boolean isCenterLabel) { mCenterLabel = isCenterLabel; invalidate(); }

    public void setTextColorCenter(int color) { mTextColorCenter = color; invalidate(); }

    public void setTextColorOut(int color) { mTextColorOut = color; invalidate(); }

    public void setDividerColor(int color) { mDividerColor = color; invalidate(); }

    public void setLineSpacingMultiplier(float multiplier) {
        // Only values above 0 are taken here, with no further limit, whereas the library's
        // WheelView clamps the multiplier to the range 1.0 to 4.0.
        if (multiplier > 0f) mLineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextXOffset(int textXOffset) { mTextXOffset = textXOffset; invalidate(); }

    private int count() { return mAdapter == null ? 0 : mAdapter.getItemsCount(); }

    private int clamp(int index) { return Math.max(0, Math.min(count() - 1, index)); }

    private float itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * mLineSpacingMultiplier;
    }

    private String text(int index) {
        Object item = mAdapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0f;
        for (int i = 0; i < count(); i++) width = Math.max(width, mPaint.measureText(text(i)));
        if (mLabel != null) width += mPaint.measureText(mLabel);
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + mTextXOffset;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;

        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mPaint);
        if (count() == 0) return;

        int shift = Math.round(mScrollOffset / itemHeight);
        int shownCenter = clamp(mCurrentItem + shift);
        for (int i = mCurrentItem + shift - VISIBLE_ITEMS / 2 - 1; i <= mCurrentItem + shift + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= count()) continue;
            float y = centerY + (i - mCurrentItem) * itemHeight - mScrollOffset;
            boolean center = i == shownCenter;
            String s = text(i);
            if (mLabel != null && !mCenterLabel) s += mLabel;
            mPaint.setColor(center ? mTextColorCenter : mTextColorOut);
            canvas.drawText(s, centerX, y + baseline, mPaint);
            if (center && mLabel != null && mCenterLabel) {
                mPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(mLabel, centerX + mPaint.measureText(s) / 2f + 4f, centerY + baseline, mPaint);
                mPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return super.onTouchEvent(event);
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                mScrollOffset += mLastY - event.getY();
                mLastY = event.getY();
                // keep the first and last items from leaving the centre line
                float min = -mCurrentItem * itemHeight, max = (count() - 1 - mCurrentItem) * itemHeight;
                mScrollOffset = Math.max(min, Math.min(max, mScrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snapping is immediate, because setCurrentItem zeroes the offset. There is no
                // fling or settle animation as in the library's WheelView, so a drag stops where
                // the finger lifts.
                int target = mDragging ? mCurrentItem + Math.round(mScrollOffset / itemHeight)
                        : mCurrentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                boolean tapped = !mDragging && event.getActionMasked() == MotionEvent.ACTION_UP;
                if (!mDragging && !tapped) target = mCurrentItem;
                setCurrentItem(target);
                if (tapped) performClick();
                // The listener is called right away when the finger lifts. The library's WheelView
                // instead posts it after a short delay, once the scroll has settled.
                if (mListener != null) mListener.onItemSelected(mCurrentItem);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
