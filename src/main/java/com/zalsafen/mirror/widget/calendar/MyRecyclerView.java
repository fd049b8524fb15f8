/*
 * RecyclerView that calls an optional callback each time onInterceptTouchEvent runs, before the
 * default interception decision. That decision is returned unchanged, so the callback only
 * observes and cannot change whether the event is intercepted.
 */
package com.zalsafen.mirror.widget.calendar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView {

    private OnInterceptListener interceptListener;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (interceptListener != null) {
            interceptListener.onIntercept();
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setCallback(OnInterceptListener listener) {
        interceptListener = listener;
    }

    public interface OnInterceptListener {
        public void onIntercept();
    }
}
