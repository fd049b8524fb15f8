// Stand-in for SmartRefreshLayout 1.1.0-alpha: a ViewGroup hosting one content view with a header above it
// and a footer below it. Pulling down (content at its top) or up (content at its end) past the header or
// footer height and releasing starts a refresh or a load-more and calls the listener; finishRefresh and
// finishLoadMore close it again. Headers and footers not declared in XML come from the static creators.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshInternal mHeader;
    private RefreshInternal mFooter;
    private int mHeaderHeight;
    private int mFooterHeight;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    /** Offset of the content: above 0 shows the header, below 0 shows the footer. */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mTouchStartY;
    private boolean mDragging;
    private boolean mPullingDown;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RefreshKernel mKernel = new RefreshKernel() {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupChildren();
    }

    /** A header child comes before the content, a footer child after it; missing ones come from the creators. */
    private void setupChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeaderOrFooter(child)) {
                continue;
            }
            if (child instanceof RefreshInternal) {
                if (mContent == null && mHeader == null) {
                    mHeader = (RefreshInternal) child;
                } else if (mContent != null && mFooter == null) {
                    setFooter((RefreshInternal) child);
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null && sFooterCreator != null) {
            setFooter(sFooterCreator.createRefreshFooter(getContext(), this));
            addView(mFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Having a footer turns load-more on unless setEnableLoadMore was called. */
    private void setFooter(RefreshInternal footer) {
        mFooter = footer;
        if (!mManualLoadMore) {
            mEnableLoadMore = true;
        }
    }

    private boolean isHeaderOrFooter(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeaderOrFooter(child)) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                int top = getPaddingTop() - h;
                child.layout(left, top, left + w, top + h);
                if (h != mHeaderHeight) {
                    mHeaderHeight = h;
                    mHeader.onInitialized(mKernel, h, h * 2);
                }
            } else if (mFooter != null && child == mFooter.getView()) {
                int top = getMeasuredHeight() - getPaddingBottom();
                child.layout(left, top, left + w, top + h);
                if (h != mFooterHeight) {
                    mFooterHeight = h;
                    mFooter.onInitialized(mKernel, h, h * 2);
                }
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = getPaddingTop() + lp.topMargin;
                child.layout(cl, ct, cl + w, ct + h);
            }
        }
        if (!mDragging && (mAnimator == null || !mAnimator.isRunning())) {
            moveSpinner(restingSpinner(), false);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- settings and listeners ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on unless setEnableLoadMore was called. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore && listener != null) {
            mEnableLoadMore = true;
        }
        return this;
    }

    // ---- refresh and load more ----

    /** Opens the header and calls the refresh listener on the next main-loop turn. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        start(true, true);
        return true;
    }

    /** Opens the footer and calls the load-more listener on the next main-loop turn. */
    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore) {
            return false;
        }
        start(false, true);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            closeAfter(mHeader != null ? mHeader.onFinish(this, true) : 0, RefreshState.RefreshFinish);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            closeAfter(mFooter != null ? mFooter.onFinish(this, true) : 0, RefreshState.LoadFinish);
        }
        return this;
    }

    private void closeAfter(int delayMillis, final RefreshState finishState) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == finishState) {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
            }
        }, Math.max(0, delayMillis));
    }

    /** Opens the header (refresh) or footer (load more) and calls its listener, now or on the next main-loop turn. */
    private void start(final boolean refresh, boolean posted) {
        final RefreshState state = refresh ? RefreshState.Refreshing : RefreshState.Loading;
        RefreshInternal view = refresh ? mHeader : mFooter;
        int height = refresh ? mHeaderHeight : mFooterHeight;
        setState(state);
        animateSpinner(refresh ? height : -height);
        if (view != null) {
            view.onStartAnimator(this, height, height * 2);
        }
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                if (mState != state) {
                    return;
                }
                if (refresh && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                } else if (!refresh && mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        };
        if (posted) {
            mHandler.post(notify);
        } else {
            notify.run();
        }
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private int restingSpinner() {
        switch (mState) {
            case Refreshing:
            case RefreshFinish:
                return mHeaderHeight;
            case Loading:
            case LoadFinish:
                return -mFooterHeight;
            default:
                return 0;
        }
    }

    // ---- moving the content ----

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child, header and footer included, is shifted by the same offset, and
            // getSpinnerStyle is never read. The library instead places the header and footer by
            // their SpinnerStyle, so a header of any style moves here as a translating one.
            getChildAt(i).setTranslationY(spinner);
        }
        if (dragging) {
            if (spinner > 0) {
                setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (spinner < 0) {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
        if (spinner >= 0 && mHeader != null && mHeaderHeight > 0) {
            // maxDragHeight is passed as twice the height in this stub, while the library derives
            // it from a maximum drag rate that defaults to 2.5 times the height.
            mHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, mHeaderHeight * 2);
        }
        if (spinner <= 0 && mFooter != null && mFooterHeight > 0) {
            mFooter.onMoving(dragging, -spinner / (float) mFooterHeight, -spinner, mFooterHeight, mFooterHeight * 2);
        }
    }

    private void animateSpinner(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (mSpinner == target) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    /** Lifting the finger past the trigger height starts the action; otherwise the content springs back. */
    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            mHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
            start(true, false);
        } else if (mState == RefreshState.ReleaseToLoad) {
            mFooter.onReleased(this, mFooterHeight, mFooterHeight * 2);
            start(false, false);
        } else {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    }

    // ---- touch ----

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Starts a drag when the move goes past the touch slop in a direction the content cannot scroll. */
    private void checkStartDrag(float y) {
        if (mDragging || mState != RefreshState.None) {
            return;
        }
        float dy = y - mTouchStartY;
        if (dy > mTouchSlop && mEnableRefresh && mHeader != null && !canScroll(mContent, -1)) {
            mDragging = true;
            mPullingDown = true;
            mTouchStartY += mTouchSlop;
        } else if (dy < -mTouchSlop && mEnableLoadMore && mFooter != null && !canScroll(mContent, 1)) {
            mDragging = true;
            mPullingDown = false;
            mTouchStartY -= mTouchSlop;
        }
    }

    /**
     * A drag is started only from these touch callbacks. The stub has none of the library's
     * nested-scrolling support, so pulls that reach it through nested scrolling never move the
     * header or footer.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                if (mDragging) {
                    // The offset follows the finger linearly at half rate with no upper bound,
                    // unlike the library, which damps the pull so it slows as it nears the maximum
                    // drag height.
                    int spinner = (int) ((ev.getY() - mTouchStartY) * DRAG_RATE);
                    moveSpinner(mPullingDown ? Math.max(0, spinner) : Math.min(0, spinner), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
