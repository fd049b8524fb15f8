/*
 * ScrollView that leaves mostly horizontal drags to its children. It intercepts a touch only when
 * ScrollView itself would and the gesture detector reports a scroll with more vertical than
 * horizontal distance.
 */
package com.lib.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private GestureDetector mGestureDetector;

    public MyScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    // Reports true only for mostly vertical scrolls
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent event, MotionEvent e, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector sees only the events ScrollView already wants to
        // intercept.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

}
