/*
 * Provides a LinearLayout base for list items that routes loading, error and confirm display to a
 * DialogHelper built for its context. It also filters clicks through an interceptor before handing
 * them to onItemClick. Every constructor calls init, which creates both helpers, inflates the
 * content layout into this view, and then runs initViews, initData and initListeners in that
 * order. Because this happens inside the constructor, subclass hooks run before the subclass's own
 * field initializers.
 */
package com.lib.baseui.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lib.baseui.dialog2.DialogHelper;
import com.lib.baseui.listener.IOnClickListenerIntercept;
import com.lib.baseui.listener.OnClickInterceptListenerImpl;

/**
 * @description  带点击拦截的LinearLayout
 */
public abstract class BaseItemView<T> extends LinearLayout implements StateView, View.OnClickListener, ViewLifecycle {

    /**
     * Created in init; decides which clicks are swallowed before onItemClick.
     */
    private IOnClickListenerIntercept clickInterceptor;
    /**用来展现对应的等待框
     *   showLoading()
     *   hideLoading()显示内容视图：hideLoading()
     *   showError()显示错误页
     *   showMessage()
     *   showConfirm()
     * */
    private StateView stateView;

    public BaseItemView(Context context) {
        super(context);
        init();
    }


    public BaseItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initClickInterceptor() {
        clickInterceptor = new OnClickInterceptListenerImpl();
    }

    /**初始化对应的DialogHelper等，持有View对应的提示框即可*/
    private void initStateView(){
        // Uses getContext(), so the helper is bound to the context this view was built with.
        stateView = new DialogHelper(getContext());
    }

    /**
     * Needs clickInterceptor, so it works only after init has run, which every constructor
     * ensures.
     */
    protected void addInterceptId(int viewId, int viewGroupId, int skipId) {
        clickInterceptor.addOnClickInterceptId(viewId, viewGroupId, skipId);
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    public void hideLoading() {
        stateView.hideLoading();
    }

    @Override
    public void showConfirm(String confirmTitle, String msg, ActionCallback actionCallback) {
        stateView.showConfirm(confirmTitle,msg,actionCallback);
    }

    @Override
    public void showError(String msg, boolean isOk) {
        stateView.showError(msg,isOk);
    }

    @Override
    public void hideContent() {
        stateView.hideContent();
    }

    public abstract void onItemClick(View view);

    @Override
    public final void onClick(View view) {
        // onClick is final so the interception check cannot be bypassed; a true result drops the
        // click entirely.
        if (clickInterceptor.onInterceptClick(view)) {
            return;
        }
        onItemClick(view);
    }

    @Override
    public void init() {
        initClickInterceptor();
        initStateView();
        // A layout id of zero or less skips inflation, and the view is then built only by
        // initViews; otherwise the layout is inflated with this view as parent.
        if (this.getContentViewRsId() > 0) {
            View.inflate(getContext(), this.getContentViewRsId(), this);
        }
        this.initViews();
        this.initData();
        this.initListeners();
    }

    public abstract void bindItemAt(int position, T itemData, Object... args);


}
