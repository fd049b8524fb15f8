/*
 * Looks up a WebView by the id a subclass supplies, after the base setup in onInitViews, then
 * calls the empty inflateContentLayout hook that subclasses may override.
 */
package com.lib.baseui.ui.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.lib.baseui.mvp.MvpContract;

public abstract class BaseWebActivity<P extends MvpContract.MvpPresenter> extends BaseActivity<P> {
    private WebView webView;
    /***
     * WebView 的控件 id
     */
    public abstract int getWebViewId();
    public WebView getWebView() {
        return webView;
    }

    protected void inflateContentLayout() {

    }

    /**
     * A non-positive id leaves webView null, so getWebView returns null and addJsInterface does
     * nothing.
     */
    private void findWebView() {
        if (getWebViewId() > 0) {
            webView = (WebView) findViewById(getWebViewId());
        }
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object object, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    @Override
    protected void onInitViews() {
        // The WebView lookup runs before inflateContentLayout, so an override can reach it through
        // getWebView.
        super.onInitViews();
        findWebView();
        inflateContentLayout();
    }

}
