// Stand-in for XRecyclerView's ArrowRefreshHeader: the first row of an XRecyclerView, whose height follows
// the pull; past its full height a release starts refreshing, and refreshComplete shrinks it back.
package com.jcodecraeer.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;
    static final int STATE_DONE = 3;

    private final AVLoadingIndicatorView mProgressView;
    private final TextView mStatusText;
    private final int mMeasuredHeight;
    private int mState = -1;
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Fixed at 60 dp; the library measures the header's own wrapped content once and uses that
        // height as the point where a release starts refreshing.
        mMeasuredHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // There is no arrow or last-refresh time here; the library's header shows both beside the
        // status text.
        SimpleViewSwitcher progressCon = new SimpleViewSwitcher(context);
        mProgressView = new AVLoadingIndicatorView(context);
        mProgressView.setIndicatorColor(0xffB5B5B5);
        progressCon.addView(mProgressView);
        addView(progressCon);
        mStatusText = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = mMeasuredHeight / 6;
        addView(mStatusText, lp);
        setState(STATE_NORMAL);
    }

    void setProgressStyle(int style) {
        mProgressView.setIndicatorId(style);
    }

    int getState() {
        return mState;
    }

    void setState(int state) {
        if (state == mState) {
            return;
        }
        mProgressView.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusText.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusText.setText("正在刷新...");
                break;
            case STATE_DONE:
                mStatusText.setText("刷新完成");
                break;
            default:
                mStatusText.setText("下拉刷新");
        }
        mState = state;
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /** Returns true when this release starts a refresh. */
    boolean releaseAction() {
        boolean startRefresh = false;
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            startRefresh = true;
        }
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return startRefresh;
    }

    /** Shows the done state briefly, then closes; does nothing unless refreshing. */
    void refreshComplete() {
        // Returns unless refreshing, whereas the library's header moves to the done state whatever
        // state it is in.
        if (mState != STATE_REFRESHING) {
            return;
        }
        setState(STATE_DONE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0);
                setState(STATE_NORMAL);
            }
        }, 200);
    }

    private void smoothScrollTo(int destHeight) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgressView.destroy();
    }
}
