/*
 * Abstract activity that builds each screen inside a shared container layout and wires a
 * presenter, a dialog helper, an EventBus subscription, a view helper and optional swipe-back
 * around it. onCreate fixes the order. It sets the base layout, inflates the subclass layout into
 * container_ll, and then binds views and roots the view helper. After that it attaches the
 * presenter, creates the helpers and runs the subclass hooks. State calls such as showError and
 * showConfirm are posted to the UI thread and forwarded to a DialogHelper. onDestroy closes
 * dialogs and undoes registrations before the framework teardown runs.
 */
package com.lib.baseui.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lib.baseui.R;
import com.lib.baseui.activity.ActivityStackManager;
import com.lib.baseui.activity.SimpleWeakHandler;
import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.activity.SwipeBackHelper;
import com.lib.baseui.activity.WeakHandler;
import com.lib.baseui.dialog2.DialogHelper;
import com.lib.baseui.listener.IOnClickListenerIntercept;
import com.lib.baseui.listener.OnClickInterceptListenerImpl;
import com.lib.baseui.mvp.MvpContract;
import com.lib.baseui.mvp.PresenterFactory;
import com.lib.baseui.navigation.NavigationBar;
import com.lib.baseui.ui.view.StateView;
import com.lib.baseui.ui.view.ViewHelper;
import com.lib.baseui.ui.view.ViewHelperImpl;
import com.lib.baseui.ui.view.ViewLifecycle;
import com.lib.common.log.LogUtils;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.device.KeyboardUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类activity，提供mvp、对话框、导航栏、event bus及swipe back支持
 */

public abstract class BaseActivity<P extends MvpContract.MvpPresenter> extends
        AppCompatActivity implements View.OnClickListener, StateView,
        ViewLifecycle, MvpContract.MvpView<P>, ViewHelper<ViewHelper>, Handler.Callback {
    /**
     * 界面消息处理handler
     */
    protected WeakHandler handler;
    /**
     * This is the activity itself; dialogs and network checks use it as their context.
     */
    protected Context context = this;
    public final String tag = getClass().getSimpleName();
    /**
     * Created in onCreate. Methods that use it without a null check depend on onCreate having run
     * first.
     */
    private StateView dialogHelper = null;
    private IOnClickListenerIntercept clickInterceptor;
    private int enterAnim = 0;
    private int exitAnim = 0;
    private MvpContract.MvpPresenter basePresenter = null;

    public ViewHelperImpl viewHelper = null;
    public NavigationBar navigationView = null;
    /**
     * 界面是否已初始化完成
     */
    public boolean initDone = false;
    private boolean immersiveStatusBar = true;
    private SwipeBackHelper swipeBackHelper = null;
    private boolean resumed = false;

    @SuppressLint("ResourceType")
    private void loadWindowAnimStyle() {
        // This takes two lookups. The first reads the theme's window animation style id, and the
        // second reads the close enter and exit animations from inside that style, for use in
        // finish.
        TypedArray ta = getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowAnimationStyle});

        if (ta != null) {
            int windowAnimationStyleResId = ta.getResourceId(0, 0);
            ta.recycle();

            ta = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                    new int[]{android.R.attr.activityCloseEnterAnimation,
                            android.R.attr.activityCloseExitAnimation});

            // A missing attribute yields 0, which overridePendingTransition treats as no
            // animation.
            enterAnim = ta.getResourceId(0, 0);
            exitAnim = ta.getResourceId(1, 0);
            ta.recycle();
        }
    }

    public abstract void onClickDispatch(View view);

    private void initClickInterceptor() {
        clickInterceptor = new OnClickInterceptListenerImpl();
    }

    /**
     * 界面初始化回调，在initViews之前调用
     */
    protected void onInitViews() {

    }

    private void inflateContentLayout() {
        LinearLayout container_ll = (LinearLayout) findViewById(R.id.container_ll);
        // Only a positive layout id is inflated, and removeAllViews stops a repeat call from
        // stacking a second copy.
        if (container_ll != null && getContentViewRsId() > 0) {
            container_ll.removeAllViews();
            LayoutInflater.from(this).inflate(getContentViewRsId(), container_ll);
        }
    }

    private void initDialogHelper() {
        dialogHelper = new DialogHelper(context);
    }

    /**
     * Roots viewHelper at the first child of android.R.id.content. After onCreate's
     * setContentView, that child is the layout_container_base root. This must run before
     * setVisibility or any other viewHelper call.
     */
    private void initViewHelper() {
        View contentView = findViewById(android.R.id.content);
        if (contentView == null) {
            // When the content frame is found only through the decor view, viewHelper is rooted at
            // the frame itself rather than at its first child.
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        } else if (contentView instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) contentView;
            if (content.getChildCount() > 0) {
                contentView = content.getChildAt(0);
            }
        }
        viewHelper = new ViewHelperImpl(context, contentView);
    }

    /**
     * 注册event bus,若某些子类有自定义需求，可以重写此方法
     */
    public void registerEventBus() {
        // 已经注册
        if (EventBus.getDefault().isRegistered(this)) {
            // The early return avoids a second registration, which EventBus rejects with an
            // exception.
            return;
        }
        EventBus.getDefault().register(this);
    }

    /**
     * 取消event bus的注册
     */
    public void unregisterEventBus() {
        // 未被注册
        if (!EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {
        // Before onCreate creates the helper, nothing is closed.
        if (dialogHelper != null) {
            dialogHelper.hideLoading();
        }
    }

    @Override
    public void detachPresenter() {
        if (basePresenter != null) {
            basePresenter.detach();
        }
    }

    @Override
    public void hideContent() {
        // This is posted to the UI thread because dialogs must be touched there. This path expects
        // dialogHelper to already exist.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogHelper.hideContent();
            }
        });
    }

    protected void logError(String msg) {
        LogUtils.e(tag, msg);
    }

    @Override
    public void finish() {
        // The close animations read in loadWindowAnimStyle are applied after every finish;
        // resetWindowAnim sets both to zero.
        super.finish();
        // 结束之后的退出动画
        overridePendingTransition(enterAnim, exitAnim);
    }

    protected NavigationBar createNavigationView() {
        return createNavigationView(R.layout.view_navigation_base, true);
    }

    protected NavigationBar createNavigationView(boolean showBottomLine) {
        return createNavigationView(R.layout.view_navigation_base, showBottomLine);
    }

    protected NavigationBar createNavigationView(int layoutId) {
        return createNavigationView(layoutId, true);
    }

    protected NavigationBar setNavigationTitle(String title) {
        // Setting a title before any navigation bar exists creates the default bar first.
        if (navigationView == null) {
            createNavigationView();
        }
        navigationView.setTitle(title);
        return navigationView;
    }

    protected NavigationBar createNavigationView(int layoutId, boolean showBottomLine) {
        // The bar is built once with the application context and reused on later calls, so
        // layoutId only takes effect on the first call.
        if (navigationView == null) {
            navigationView = new NavigationBar(getApplicationContext(), layoutId);
        }
        LinearLayout navigation_ll = (LinearLayout) findViewById(R.id.navigation_ll);
        // Clearing before adding keeps a single bar in navigation_ll. The bottom-line toggle goes
        // through viewHelper, so initViewHelper must have run.
        if (navigation_ll != null && navigationView.getView() != null) {
            navigation_ll.removeAllViews();
            navigation_ll.addView(navigationView.getView());
            setVisibility(R.id.navigation_line_iv, showBottomLine ? View.VISIBLE : View.GONE);
        }
        return navigationView;
    }

    // ================================== StateView ===========================================
    @Override
    public void showError(final String msg, final boolean server) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogHelper.showError(msg, server);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String msg, final ActionCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogHelper.showConfirm(title, msg, callback);
            }
        });
    }

    @Override
    public void showLoading() {
        // Connectivity is checked here and again on the UI thread, because it can change before
        // the posted task runs. While offline, no loading dialog appears.
        if (!DialogHelper.isNetworkConnected(context)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!DialogHelper.isNetworkConnected(context)) {
                    return;
                }
                dialogHelper.showLoading();
            }
        });
    }

    @Override
    public void attachPresenter() {
        try {
            // Any exception is dropped and basePresenter stays null. In that case getPresenter
            // returns null and detachPresenter does nothing.
            basePresenter = PresenterFactory.create(getClass()).createPresenter();
            if (basePresenter != null) {
                basePresenter.attachView(this);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void showMessage(final String msg) {
        if (DialogHelper.isNetworkConnected(context)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DialogHelper.isNetworkConnected(context)) {
                    return;
                }
                dialogHelper.showMessage(msg);
            }
        });
    }

    public void handleEvent(EventBusUtils.Events event) {
        // Command 114 finishes this activity. Command 102 passes its Boolean payload to
        // onNetworkChanged, reading a null payload as false. All other commands are ignored.
        switch (event.cmd) {
            case 114:
                finish();
                break;
            case 102:
                Boolean connect = (Boolean) event.getData();
                onNetworkChanged(connect == null ? false : connect);
                break;
            default:
                break;
        }
    }

    /**
     * 网络状态改变
     */
    protected void onNetworkChanged(boolean connect) {

    }

    /**
     * 结束下拉刷新和加载更多状态
     */
    protected void stopRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        // Both states are ended, so one call covers a finished pull refresh as well as a finished
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void setImmersiveStatusBar(boolean flag) {
        immersiveStatusBar = flag;
    }

    protected void setupWindowBackground() {
        // 沉浸式状态栏
        if (immersiveStatusBar) {
            StatusBarUtil.setDarkStatusBar(this, true);
        }
        // 主题颜色背景
        if (getTheme() != null) {
            TypedArray ta = getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.colorBackground});
            // The second argument is used only when the theme has no colorBackground value.
            int bgColor = ta.getColor(0, 0xffffff);
            getWindow().getDecorView().setBackgroundColor(bgColor);
            ta.recycle();
        }
    }

    public WeakHandler getHandler() {
        return handler;
    }

    /**
     * 设置是否启用swipe back
     *
     * @param use 是否使用swipe back
     */
    public void setSwipeBackEnabled(boolean use) {
        if (use) {
            // Any existing helper is reset before a new one replaces it, so only one helper tracks
            // touches; a completed swipe calls finish.
            if (swipeBackHelper != null) {
                swipeBackHelper.reset();
            }

            swipeBackHelper = new SwipeBackHelper(BaseActivity.this, new SwipeBackHelper
                    .OnSwipeListener() {
                @Override
                public void onSwiped() {
                    finish();
                }
            });
        } else {
            if (swipeBackHelper != null) {
                swipeBackHelper.reset();
                swipeBackHelper = null;
            }

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        // This is an unchecked cast of whatever PresenterFactory built for this class. A mismatch
        // with P surfaces as a ClassCastException where the caller uses the result.
        return (P) basePresenter;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean consumed = false;
        // Swipe-back sees each touch first; when it consumes the event, the window's views never
        // receive it.
        if (swipeBackHelper != null) {
            consumed = swipeBackHelper.onTouchEvent(ev);
        }
        return consumed ? consumed : super.dispatchTouchEvent(ev);
    }

    // =============================== viewHelper ===============================
    @Override
    public <T extends View> T findView(View view, int id) {
        // Every ViewHelper method forwards to viewHelper, which is set in onCreate, so calling one
        // earlier throws a NullPointerException. The setters return this so calls can be chained.
        return viewHelper.findView(view, id);
    }

    @Override
    public ViewHelper setImageUrl(int id, String url) {
        viewHelper.setImageUrl(id, url);
        return this;
    }

    @Override
    public ViewHelper setImageDrawable(int id, Drawable drawable) {
        viewHelper.setImageDrawable(id, drawable);
        return this;
    }

    @Override
    public ViewHelper setImage(int id, Bitmap bitmap) {
        viewHelper.setImage(id, bitmap);
        return this;
    }

    @Override
    public ViewHelper setImageRes(int id, int resId) {
        viewHelper.setImageRes(id, resId);
        return this;
    }

    @Override
    public ViewHelper setVisibility(int id, int visibility) {
        viewHelper.setVisibility(id, visibility);
        return this;
    }

    @Override
    public ViewHelper setOnClick(int id, View.OnClickListener listener) {
        viewHelper.setOnClick(id, listener);
        return this;
    }

    @Override
    public ViewHelper setText(int id, String msg) {
        viewHelper.setText(id, msg);
        return this;
    }

    @Override
    public ViewHelper setTextColor(int id, int color) {
        viewHelper.setTextColor(id, color);
        return this;
    }

    @Override
    public ViewHelper setTextRes(int id, int resId) {
        viewHelper.setTextRes(id, resId);
        return this;
    }

    @Override
    public ViewHelper setBackgroundRes(int id, int resId) {
        viewHelper.setBackgroundRes(id, resId);
        return this;
    }

    @Override
    public ViewHelper setBackground(int id, Drawable drawable) {
        viewHelper.setBackground(id, drawable);
        return this;
    }

    @Override
    public void onClick(View view) {
        // The soft keyboard is closed on every click before the interceptor is consulted; an
        // intercepted click never reaches onClickDispatch.
        if (this.getCurrentFocus() != null) {
            KeyboardUtils2.hideSoftInput(context, getCurrentFocus());
        }

        if (clickInterceptor != null && clickInterceptor.onInterceptClick(view)) {
            return;
        }

        onClickDispatch(view);// 通用执行过程
    }


    public void onAfterCreate() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logError("===================" + getClass().getSimpleName());
        // The activity is pushed onto the stack here and removed from it in onDestroy.
        ActivityStackManager.getInstance().push(this);
        // inflateContentLayout and createNavigationView look up container_ll and navigation_ll
        // inside this layout.
        setContentView(R.layout.layout_container_base);
        inflateContentLayout();
        handler = new SimpleWeakHandler<>(this, this);
        // Binding after inflateContentLayout lets annotated fields resolve views from the subclass
        // layout.
        ButterKnife.bind(this);
        // The subscription is sticky and runs on the main thread, so a stored event can reach
        // handleEvent during this call, before the view helper and presenter exist.
        registerEventBus();// 注册接收event bus事件
        initViewHelper();// view工具类初始化
        attachPresenter();// 创建presenter
        // Swipe-back starts off; a subclass can enable it later with setSwipeBackEnabled(true).
        setSwipeBackEnabled(false);
        // 弹出框
        initDialogHelper();
        initClickInterceptor();
        // 页面进入、退出动画
        loadWindowAnimStyle();
        // 数据初始化
        init();
        // 界面初始化
        onInitViews();
        // 界面未初始化完成时进行初始化
        if (!initDone) {
            // A subclass that sets initDone to true in init or onInitViews skips this call.
            initViews();
        }
        // 数据填充
        initData();
        // 回调侦听事件
        initListeners();
        // 设置背景
        setupWindowBackground();
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        if (handler != null) {
            // Passing null removes every pending callback and message, so none of them run after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        // hideLoading closes the loading and confirm dialogs, and detachPresenter detaches the
        // presenter. super.onDestroy is called last, after this cleanup.
        hideLoading();// 释放dialogHelper
        detachPresenter();
        unregisterEventBus();
        // 关闭输入法
        if (getCurrentFocus() != null) {
            KeyboardUtils2.hideSoftInput(context, getCurrentFocus());
        }
        if (swipeBackHelper != null) {
            swipeBackHelper.reset();
        }
        super.onDestroy();
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventMain(EventBusUtils.Events event) {
        handleEvent(event);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        // resumed is true only between onResume and onPause.
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        resumed = true;
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks every message sent through handler as handled. Subclasses
        // override this to act on messages.
        return true;
    }

    protected void resetWindowAnim() {
        enterAnim = 0;
        exitAnim = 0;
    }

    protected void setViewVisible(View view, boolean visible) {
        // Hidden views use GONE, so they also take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
