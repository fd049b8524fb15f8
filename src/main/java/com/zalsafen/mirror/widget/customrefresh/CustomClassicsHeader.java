/*
 * Pull-down refresh indicator view that inflates a loading layout into itself, with an arrow and a
 * progress switcher holding a spinning indicator. The refresh layout reports state changes through
 * onStateChanged, which swaps between the arrow and the spinner and turns the arrow. While the
 * user pulls, the arrow is shown at 0 degrees. Once the drag passes the release point, it turns to
 * 180. During Refreshing, only the spinner shows. onFinish holds the view for 500 ms before it
 * springs back, and onDetachedFromWindow releases the indicator.
 */
package com.zalsafen.mirror.widget.customrefresh;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.zalsafen.mirror.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CustomClassicsHeader extends LinearLayout implements RefreshHeader {

    private ImageView arrowView;
    private View rootView;
    private SimpleViewSwitcher progressSwitcher;
    private AVLoadingIndicatorView loadingIndicator;

    public CustomClassicsHeader(Context context) {
        this(context, null);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as the inflate root the returned view is this, so later lookups through
        // rootView search this view's children; initView depends on it being set first.
        rootView = View.inflate(getContext(), R.layout.view_loading_head, this);
        initView(context);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);

        // The indicator is created in code with a fixed opaque dark color and the library's style
        // id 2, and is added to the switcher so both hide and show together.
        loadingIndicator = new AVLoadingIndicatorView(getContext());
        loadingIndicator.setIndicatorColor(0xff131313);
        loadingIndicator.setIndicatorId(2);
        arrowView = rootView.findViewById(R.id.listview_header_arrow);
        progressSwitcher = (SimpleViewSwitcher) rootView.findViewById(R.id.listview_header_progressbar);
        progressSwitcher.addView(loadingIndicator);

        //设置最小高度
        setMinimumHeight(SizeUtils.dp2px(60));
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }



    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The refresh layout waits this many milliseconds before collapsing the view, for success
        // and failure alike.
        return 500;//延迟500毫秒之后再弹回
    }


    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {}

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {}

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isInViewState, float offset, int headerHeight, int maxDragHeight, int minDragHeight) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nothing to release if the indicator was never created; destroy stops its animation.
        if (loadingIndicator == null) {
            return;
        }
        loadingIndicator.destroy();
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The arrow is reset to 0 degrees on None and PullDownToRefresh, so a drag back above the
        // release point after reaching ReleaseToRefresh turns it back. Refreshing hides the arrow
        // and shows the spinner. States not listed keep the current views.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                arrowView.setVisibility(VISIBLE);
                progressSwitcher.setVisibility(GONE);
                arrowView.animate().rotation(0);
                break;
            case Refreshing:
                progressSwitcher.setVisibility(VISIBLE);
                arrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                // animate() turns the arrow smoothly to 180 degrees while keeping its visibility,
                // so it points the other way once releasing will trigger a refresh.
                arrowView.animate().rotation(180);
                break;
            default:
                break;
        }
    }


    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the view along with the dragged content; the layout requires a non-null
        // style.
        return SpinnerStyle.Translate;//指定为平移，不能null
    }


}
