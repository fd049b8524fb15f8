/*
 * Turns a RecyclerView into a horizontal pager. Each constructor installs a horizontal
 * LinearLayoutManager and a PagerSnapHelper, so a fling settles on a single item. A scroll
 * listener then reports page changes to an optional OnPagerChangedListener. It keeps the last
 * reported page in currentPosition and calls back only when the first visible item differs from
 * it.
 */
package com.zalsafen.mirror.widget.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VpRecyclerView extends RecyclerView {
    /**
     * Last page passed to the listener. Because it starts at 0, landing on item 0 at first is
     * never reported, while coming back to item 0 later is.
     */
    private int currentPosition = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    public VpRecyclerView(Context context) {
        super(context);
        initView();
    }

    public VpRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VpRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Casts the layout manager, so this throws ClassCastException if setLayoutManager has since
     * swapped in something that is not a LinearLayoutManager.
     */
    public int getOnPagerPosition() {
        return ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Jumps straight to the item without a smooth scroll and does not touch currentPosition.
     */
    public void setOnPagerPosition(int position) {
        getLayoutManager().scrollToPosition(position);
    }

    private OnPagerChangedListener pagerChangedListener;

    public void setOnPagerChangedListener(OnPagerChangedListener listener) {
        this.pagerChangedListener = listener;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // With no items this is -1 (RecyclerView.NO_POSITION), which is then stored
                    // and passed on like any other change.
                    int firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    if (currentPosition != firstVisibleItemPosition) {
                        currentPosition = firstVisibleItemPosition;
                        if (pagerChangedListener != null) {
                            pagerChangedListener.onPagerChanged(currentPosition);
                        }
                    }
                }
            }
        });
    }
}
