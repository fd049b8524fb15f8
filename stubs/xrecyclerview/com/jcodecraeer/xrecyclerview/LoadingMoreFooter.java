// Stand-in for XRecyclerView's LoadingMoreFooter: the last row of an XRecyclerView, showing a spinner and
// the loading hint while a page loads, the no-more hint when there are no more pages, and collapsing to no
// height otherwise.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;

public class LoadingMoreFooter extends LinearLayout {

    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NOMORE = 2;

    private final AVLoadingIndicatorView mProgressView;
    private final TextView mText;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private final int mPadding;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        mPadding = pad;
        SimpleViewSwitcher progressCon = new SimpleViewSwitcher(context);
        mProgressView = new AVLoadingIndicatorView(context);
        mProgressView.setIndicatorColor(0xffB5B5B5);
        progressCon.addView(mProgressView);
        addView(progressCon);
        mText = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = pad;
        addView(mText, lp);
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
        if (mText.getVisibility() == VISIBLE && mProgressView.getVisibility() == VISIBLE) {
            mText.setText(hint);
        }
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
        if (mText.getVisibility() == VISIBLE && mProgressView.getVisibility() != VISIBLE) {
            mText.setText(hint);
        }
    }

    void setProgressStyle(int style) {
        mProgressView.setIndicatorId(style);
    }

    /**
     * On the complete state this footer stays visible with its children hidden and no padding,
     * whereas the library's footer sets its own visibility to GONE.
     */
    void setState(int state) {
        boolean shown = state == STATE_LOADING || state == STATE_NOMORE;
        mProgressView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        mText.setVisibility(shown ? VISIBLE : GONE);
        mText.setText(state == STATE_LOADING ? loadingHint : noMoreHint);
        setPadding(0, shown ? mPadding : 0, 0, shown ? mPadding : 0);
    }

    void destroy() {
        mProgressView.destroy();
    }
}
