/*
 * Activity that shows either a web address or an HTML string in the com.tencent.smtt WebView. init
 * reads the address, title, HTML flag and two extra strings from the intent extras. initViews
 * finds the web view, clears its cache and history, and applies the settings. initListeners sets
 * the title and loads the content, and initData installs the page clients, blocks long presses and
 * exposes a JavaScript object that returns the two extras. The static start methods build the
 * bundle with the same keys that init reads.
 */
package com.lib.baseui.ui.html;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import base.http.api.ApiError;

import com.lib.baseui.R;
import com.lib.baseui.mvp.MvpContract;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.log.LogUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HtmlAct<P extends MvpContract.MvpPresenter> extends BaseActivity<P> {
    public WebView webView;
    /**
     * Starts empty. init replaces it with the "key_string" extra, which is null when the bundle
     * lacks that key.
     */
    public String url = "";
    public String title = "";

    /**
     * Read from "key_boolean". Neither start method sets that key, so it stays false unless the
     * caller builds its own bundle.
     */
    private boolean isHtml;

    /**
     * 配置WebView.
     */
    protected void configureWebView() {
        // Built-in zoom and cache mode are each set twice below and the later call wins. Zoom
        // controls end up enabled but hidden, and the cache mode ends as LOAD_CACHE_ELSE_NETWORK.
        WebSettings setting = webView.getSettings();
        //支持js
        setting.setJavaScriptEnabled(true);
        //不阻止加载网络图片
        setting.setBlockNetworkImage(false);
        //设置内置的缩放控件。  若为false，则该WebView不可缩放
        setting.setBuiltInZoomControls(false);
        //默认缓存模式
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setDomStorageEnabled(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //大视图模式，适应屏幕
        setting.setUseWideViewPort(true);
        //大视图内容适应webview的大小
        setting.setLoadWithOverviewMode(true);
        //支持缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        //设置不显示缩放工具
        setting.setDisplayZoomControls(false);
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        setting.setAllowFileAccess(false);
        //自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        setting.setLoadsImagesAutomatically(true);
        //设置编码格式
        setting.setDefaultTextEncodingName("UTF-8");
        // Mixed-content mode exists only from API 21, so older devices skip it. The constant is
        // taken from the platform android.webkit class.
        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }


    @Override
    public int getContentViewRsId() {
        return R.layout.activity_html;
    }

    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        // Clearing before configuring means each launch starts without resources or back history
        // left in the web view's cache.
        webView.clearCache(true);
        webView.clearHistory();
        configureWebView();
    }

    @Override
    public void initListeners() {
        // A title passed in the intent is set here, and onReceivedTitle then keeps it instead of
        // the page's own title.
        if (!TextUtils.isEmpty(title)) {

            createNavigationView().setTitle(this, title);
        }
        // In HTML mode url holds markup. Html.fromHtml parses it and toString drops the styling,
        // so "<b>Hi</b>" reaches loadData as "Hi" with a text/html type.
        if (isHtml) {
            webView.loadData(Html.fromHtml(url).toString(), "text/html", "UTF-8");
        } else {
            webView.loadUrl(url);
        }
        LogUtils.d("html:"+url);
    }

    @Override
    public void initData() {

        //设置WebViewClient
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so the page is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Logs the web view's current address, not the one being requested, and then keeps
                // the default handling.
                Log.e("bugs", "htmlact mUrl======>>>" + webView.getUrl());
                return super.shouldOverrideUrlLoading(webView, request);

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (!isFinishing()) {
                    // Page titles are used only when no title came from the intent, and empty page
                    // titles are ignored. The isFinishing check skips the navigation update on a
                    // closing activity.
                    if (!TextUtils.isEmpty(title)) {

                        return;
                    }
                    if (!TextUtils.isEmpty(s)) {
                        createNavigationView().setTitle(HtmlAct.this, s);
                    }
                }
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes every long press, so the web view's own long-press
                // handling does not run.
                return true;
            }
        });

        // Page script can call mirror.getJumpUrl(), which wraps the two intent extras in JumpUrl
        // and returns its toString. The fields are read at call time and are null when the short
        // start method was used.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String getJumpUrl() {
                return new JumpUrl(extraOne, extraTwo).toString();
            }
        }, "mirror");


    }

    private String extraOne;
    private String extraTwo;

    /**
     * Carries the two extras handed to the page. Only its toString output leaves this class.
     */
    public static class JumpUrl extends ApiError {
        private String first;
        private String second;

        public JumpUrl(String customTaskId, String projectId) {
            this.first = customTaskId;
            this.second = projectId;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void init() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            // Build.VERSION.SDK is the API level as a string. A parse failure is swallowed by the
            // empty catch, so init goes on to read the extras.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(0x01000000, 0x01000000);
            }
        } catch (Exception e) {
        }
        // Without extras, url and title keep their empty defaults, isHtml stays false and both
        // extras stay null.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        url = getIntent().getExtras().getString(
                "key_string");
        title = getIntent().getExtras().getString(
                "key_string_i");
        isHtml = getIntent().getExtras().getBoolean(
                "key_boolean");
        extraOne = getIntent().getExtras().getString(
                "key_string_ii");
        extraTwo = getIntent().getExtras().getString(
                "key_string_iii");
    }



    /**
     * Sets only the address and the title, so the HTML flag and both extras stay unset.
     */
    public static void start(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(
                "key_string", url);
        bundle.putString(
                "key_string_i", title);
        IntentUtils2.startActivity(context, HtmlAct.class, bundle);
    }

    /**
     * one and two become the values that getJumpUrl returns to the page.
     */
    public static void start(Context context, String title, String url, String one, String two) {
        Bundle bundle = new Bundle();
        bundle.putString(
                "key_string", url);
        bundle.putString(
                "key_string_i", title);
        bundle.putString("key_string_ii", one);
        bundle.putString("key_string_iii", two);
        IntentUtils2.startActivity(context, HtmlAct.class, bundle);

    }

    @Override
    public void onClickDispatch(View view) {

    }
}
