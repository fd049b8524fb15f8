/*
 * Detects an edge-swipe-back gesture from only the down and up events of a touch. Moves are
 * ignored, and the horizontal distance is measured at release.
 */
package com.lib.baseui.activity;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 从屏幕左边缘向右滑动超过屏幕宽度三分之一时回调onSwiped
 */
public class SwipeBackHelper {
    public interface OnSwipeListener {
        void onSwiped();
    }

    private final Activity activity;
    private final OnSwipeListener listener;
    private final int edge;
    private float downX = -1;

    public SwipeBackHelper(Activity activity, OnSwipeListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The start zone is twice the system edge slop, in pixels from the left.
        this.edge = ViewConfiguration.get(activity).getScaledEdgeSlop() * 2;
    }

    public void reset() {
        downX = -1;
    }

    /**
     * @return true 本次触摸被侧滑返回消费
     */
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts outside the edge zone stores -1, which disables the swipe
                // check on release.
                downX = ev.getX() <= edge ? ev.getX() : -1;
                return false;
            case MotionEvent.ACTION_UP:
                // Example: on a 1080 px wide window, the finger must end more than 360 px right of
                // where it went down.
                if (downX >= 0 && ev.getX() - downX > activity.getWindow().getDecorView().getWidth() / 3f) {
                    // The state is reset before the listener runs, so a listener that finishes the
                    // page sees a cleared helper.
                    reset();
                    listener.onSwiped();
                    return true;
                }
                reset();
                return false;
            default:
                return false;
        }
    }
}
