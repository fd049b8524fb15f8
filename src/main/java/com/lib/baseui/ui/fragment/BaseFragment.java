/*
 * Base fragment that wires together a lazy-loading lifecycle, an MVP presenter, EventBus delivery,
 * a loading dialog and view helpers. onAttach builds the dialog helper, the click interceptor, the
 * presenter made for this class and a weak handler. onCreateView inflates the layout once and runs
 * the setup hooks in a fixed order, marking the view ready before initData. loadData runs only
 * through tryLoadData, and only when the visibility hint and view readiness both hold. Clicks pass
 * through keyboard hiding and the interceptor before reaching handleClick, and most ViewHelper
 * methods forward to a helper over the content view and return this fragment for chaining.
 */
package com.lib.baseui.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lib.baseui.activity.SimpleWeakHandler;
import com.lib.baseui.activity.WeakHandler;
import com.lib.baseui.dialog2.DialogHelper;
import com.lib.baseui.listener.IOnClickListenerIntercept;
import com.lib.baseui.listener.OnClickInterceptListenerImpl;
import com.lib.baseui.mvp.MvpContract;
import com.lib.baseui.mvp.PresenterFactory;
import com.lib.baseui.ui.view.StateView;
import com.lib.baseui.ui.view.ViewHelper;
import com.lib.baseui.ui.view.ViewHelperImpl;
import com.lib.baseui.ui.view.ViewLifecycle;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.device.KeyboardUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类
 */

public abstract class BaseFragment<P extends MvpContract.MvpPresenter> extends Fragment
        implements View.OnClickListener, StateView, ViewLifecycle, MvpContract.MvpView<P>, ViewHelper<ViewHelper>, Handler.Callback  {
    /**
     * Simple name of the concrete subclass, not of this base class.
     */
    protected final String tag = getClass().getSimpleName();
    //Activity
    public Activity activity;
    protected Context context;
    /**
     * Created in onAttach with this fragment as its callback, so handleMessage below receives its
     * messages.
     */
    protected WeakHandler handler;
    //加载提示
    private StateView loadingView;
    //presenter
    private MvpContract.MvpPresenter presenter = null;
    //用户是否可见
    protected boolean userVisible = false;
    //view是否加载完成
    protected boolean viewReady = false;
    //contentView
    protected View contentView;

    private ViewHelperImpl viewHelper = null;
    private IOnClickListenerIntercept clickInterceptor;

    private void initLoadingView() {
        loadingView = new DialogHelper(getContext());
    }

    private void initViewHelper() {
        viewHelper = new ViewHelperImpl(context, contentView);
    }

    private void initClickInterceptor() {
        clickInterceptor = new OnClickInterceptListenerImpl();
    }

    /**
     * 空实现，子类按需覆写
     */
    public void onInitialized() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The attaching context is cast to Activity, so this fragment can only attach to an
        // Activity context.
        this.activity = (Activity) context;
        initLoadingView();
        init();
        initClickInterceptor();
        attachPresenter();

        // The weak handler is built last, after the presenter has been attached.
        handler = new SimpleWeakHandler<>(this.getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // contentView outlives a destroyed view, so when the view is recreated the same view is
        // returned and none of the setup below runs again. A layout id of 0 or less yields a null
        // view.
        if (contentView == null && getContentViewRsId() > 0) {
            contentView = inflater.inflate(getContentViewRsId(), container, false);
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // ButterKnife binds first so fields are set before the hooks run, and the helper is
            // created only after inflation because it needs contentView.
            ButterKnife.bind(this, contentView);
            registerEventBus();
            initViewHelper();
            initView();
            initViews();
            // Marked ready before initData, so a loadData reached from there or from a later
            // visibility change passes the readiness check.
            setViewReady(true);
            initData();
            initListeners();
        }
        return contentView;
    }

    protected void initView() {
    }


    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Returns null for ids below 1 or before the layout is inflated. The cast is unchecked, so
        // a wrong type fails at the caller.
        return contentView != null && id >= 1 ?  (T) contentView.findViewById(id) : null;
    }

    @Override
    public void onClick(View v) {
        //隐藏键盘
        if (getActivity() != null && getActivity().getCurrentFocus() != null)
            KeyboardUtils2.hideSoftInput(getContext(), getActivity().getCurrentFocus());

        // handleClick runs only for clicks the interceptor does not claim.
        if (!clickInterceptor.onInterceptClick(v)) {
            handleClick(v);
        }
    }

    public abstract void handleClick(View v);

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks every message as handled; subclasses override this to act on them.
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy rather than onDestroyView, which matches registration happening
        // only on the first onCreateView.
        super.onDestroy();
        unregisterEventBus();
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // The presenter is detached before the framework's own detach runs.
        detachPresenter();
        super.onDetach();
    }

    /**
     * 发送的事件处理
     */
    public void onMessageEvent(EventBusUtils.Events event) {
    }

    /**
     * Sticky, so an event posted before registration is still delivered on register, and it runs
     * on the main thread. When cmd is 1 and the root view is itself a StateView, its content is
     * hidden, then the subclass hook runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1, sticky = true)
    public void onMessageEventMain(EventBusUtils.Events event) {
        View view = getView();
        if (event.cmd == 1
                && view != null
                && view instanceof StateView)
            ((StateView) view).hideContent();
        onMessageEvent(event);
    }

    protected boolean isReady() {
        return userVisible && viewReady;
    }

    /**
     * Viewpager更新状态的时候会触发这个方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint just stored. Becoming visible attempts a load; becoming hidden calls
        // onUserInvisible.
        if (getUserVisibleHint()) {
            userVisible = true;
            tryLoadData();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    protected abstract void loadData();

    protected void onUserInvisible() {
    }

    /**
     * Nothing happens when the hint arrives before onCreateView has marked the view ready.
     */
    protected void tryLoadData() {
        if (isReady()) {
            loadData();
        }
    }

    public void registerEventBus() {
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMessage(final String message) {
        // Posts to the UI thread so that callers on any thread can use it; does nothing once the
        // fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.showMessage(message);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.showLoading();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Unlike the other dialog calls, this runs directly on the calling thread; onDestroy also
        // calls it.
        loadingView.hideLoading();
    }

    @Override
    public void showError(final String message, final boolean cancel) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.showError(message, cancel);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String message, final String error, final StateView.ActionCallback callback) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.showConfirm(message, error, callback);
                }
            });
        }
    }

    @Override
    public void hideContent() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.hideContent();
                }
            });
        }
    }

    @Override
    public void attachPresenter() {
        try {
            // The presenter is built for this concrete class. Any exception is printed and leaves
            // the field unchanged, so getPresenter can return null.
            presenter = PresenterFactory.create(getClass()).createPresenter();
            if (presenter != null)
                presenter.attachView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        // Unchecked cast to P, so a factory that returns another presenter type fails where the
        // result is used.
        return (P) presenter;
    }

    @Override
    public void detachPresenter() {
        if (presenter != null)
            presenter.detach();
    }

    protected void addClickInterceptIds(int id1, int id2, int id3) {
        clickInterceptor.addOnClickInterceptId(id1, id2, id3);
    }

    public void setViewReady(boolean ready) {
        this.viewReady = ready;
    }

    @Override
    public ViewHelper setBackgroundRes(int id, int baseColor) {
        // Most of these setters return this fragment so calls chain on it; setTextColor instead
        // returns the helper's result.
        viewHelper.setBackgroundRes(id, baseColor);
        return this;
    }

    @Override
    public ViewHelper setTextRes(int id, int text) {
        viewHelper.setTextRes(id, text);
        return this;
    }

    @Override
    public ViewHelper setTextColor(int id, int color) {
        return viewHelper.setTextColor(id, color);
    }

    @Override
    public ViewHelper setBackground(int id, Drawable drawable) {
        viewHelper.setBackground(id, drawable);
        return this;
    }

    @Override
    public ViewHelper setImageRes(int id, int resId) {
        viewHelper.setImageRes(id, resId);
        return this;
    }

    @Override
    public ViewHelper setImageUrl(int id, String imageUrl) {
        viewHelper.setImageUrl(id, imageUrl);
        return this;
    }

    @Override
    public <T extends View> T findView(View itemView, int viewId) {
        return viewHelper.findView(itemView, viewId);
    }

    @Override
    public ViewHelper setText(int id, String text) {
        viewHelper.setText(id, text);
        return this;
    }

    @Override
    public ViewHelper setOnClick(int id, View.OnClickListener l) {
        viewHelper.setOnClick(id, l);
        return this;
    }

    @Override
    public ViewHelper setImage(int id, Bitmap bitmap) {
        viewHelper.setImage(id, bitmap);
        return this;
    }

    @Override
    public ViewHelper setImageDrawable(int id, Drawable drawable) {
        viewHelper.setImageDrawable(id, drawable);
        return this;
    }

    @Override
    public ViewHelper setVisibility(int id, int visibility) {
        viewHelper.setVisibility(id, visibility);
        return this;
    }


    /**
     * 创建Fragment
     */
    @SuppressWarnings({"rawtypes"})
    public static <F extends BaseFragment> F createFragment(Class<F> clz, Bundle args) {
        // Reflection needs a public no-argument constructor; any failure is printed and null is
        // returned.
        F f = null;
        try {
            f = (F) clz.newInstance();
            f.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    public static <F extends BaseFragment> F createFragment(Class<F> clz) {
        return (F) createFragment(clz, null);
    }


    /**
     * 创建Fragment，参数"pos"为位置
     */
    public static <F extends BaseFragment> F createFragmentAt(Class<F> clz, int position) {
        BaseFragment f = null;
        try {
            Bundle args = new Bundle();
            // The position is stored under the key "pos" for the fragment to read from its
            // arguments.
            args.putInt("pos", position);

            f = clz.newInstance();
            f.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (F) f;
    }
}
