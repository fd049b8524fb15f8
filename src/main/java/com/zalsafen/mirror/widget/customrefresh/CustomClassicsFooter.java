/*
 * Refresh indicator view that inflates a shared loading layout into itself, hides its arrow for
 * good, and places a spinning indicator inside the progress switcher. The refresh layout drives it
 * through the header callback interface, and of those callbacks only onStateChanged changes what
 * is shown. The switcher is hidden for None and PullDownToRefresh and shown for Refreshing, and
 * every other state leaves it as it was. onFinish delays the spring-back, and onDetachedFromWindow
 * releases the indicator.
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

public class CustomClassicsFooter extends LinearLayout implements RefreshHeader {

    private ImageView arrowView;
    private View rootView;
    private SimpleViewSwitcher progressSwitcher;
    private AVLoadingIndicatorView loadingIndicator;

    public CustomClassicsFooter(Context context) {
        this(context, null);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views as children and returns
        // this, so rootView is the view itself; it must be set before initView, which looks up
        // children through it.
        rootView = View.inflate(getContext(), R.layout.view_loading_head, this);
        initView(context);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);

        // The indicator is built in code with a fixed opaque dark color and the library's style id
        // 2, then nested in the switcher from the layout.
        loadingIndicator = new AVLoadingIndicatorView(getContext());
        loadingIndicator.setIndicatorColor(0xff131313);
        loadingIndicator.setIndicatorId(2);
        arrowView = rootView.findViewById(R.id.listview_header_arrow);
        // The footer never shows the arrow again, since onStateChanged here only toggles the
        // switcher.
        arrowView.setVisibility(View.GONE);
        progressSwitcher = (SimpleViewSwitcher) rootView.findViewById(R.id.listview_header_progressbar);
        // Visibility is later toggled on the switcher, not on the indicator, so the indicator
        // stays inside and is hidden or shown with it.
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
        // The returned value is the delay in milliseconds the refresh layout waits before
        // springing back, whether or not the load succeeded.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isInViewState, float offset, int headerHeight, int maxDragHeight, int minDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {}

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guard for a detach with no indicator; destroy releases the indicator's animation.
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
        // Release-to-refresh and finishing states fall to default, so the switcher keeps whatever
        // visibility the last matched state gave it.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                progressSwitcher.setVisibility(GONE);
                break;
            case Refreshing:
                progressSwitcher.setVisibility(VISIBLE);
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
        // Translate makes the view move with the content as it is dragged.
        return SpinnerStyle.Translate;//指定为平移，不能null
    }


}
