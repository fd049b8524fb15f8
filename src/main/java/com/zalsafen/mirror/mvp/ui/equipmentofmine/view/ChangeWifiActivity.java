/*
 * Shows a web page whose URL the caller passes in, inside an embedded WebView with two buttons
 * below it. start puts the URL in the intent under "key_string", and initListeners reads it back,
 * clears the WebView's cache and history, applies the settings and loads it. initData attaches the
 * page and JavaScript clients and blocks long presses. The reset button hands control to
 * ActivityStackManager with MainActivity as the anchor, the cancel button closes only this screen,
 * and onDestroy releases the WebView.
 */
package com.zalsafen.mirror.mvp.ui.equipmentofmine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.activity.ActivityStackManager;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 重置我的镜子-wifi
 */

public class ChangeWifiActivity extends BaseActivity {
    @BindView(R.id.id_web)
    WebView idWeb;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * URL taken from the "key_string" extra; it is loaded exactly as received, and is null when
     * the activity is started without that extra.
     */
    private String pageUrl;

    /**
     * WebView加载方式
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // Some settings below are written twice and each setter keeps its last value, so the page
        // ends up with built-in zoom on but its on-screen controls hidden, and cache mode
        // LOAD_CACHE_ELSE_NETWORK rather than LOAD_DEFAULT.
        WebSettings webSettings = idWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //加载网络图片
        webSettings.setBlockNetworkImage(false);
        //缩放级别设置
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启用 DOM 存储
        webSettings.setDomStorageEnabled(true);
        // 设置排版样式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 设置自适应屏幕， 两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        //隐藏原生的缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 禁止访问文件
        webSettings.setAllowFileAccess(false);

        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The mixed-content setting only exists from Lollipop on; compatibility mode lets a secure
        // page still load some plain-HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * The "key_string" extra key must match the one read in initListeners, or the page URL arrives
     * as null.
     */
    public static void start( Context context, String url ) {
        Intent intent = new Intent(context, ChangeWifiActivity.class);
        intent.putExtra("key_string", url);
        IntentUtils2.launch(context, intent);
    }

    @Override
    public int getContentViewRsId( ) {
        return R.layout.activity_change_wifi;
    }

    @Override
    public void init( ) {
        // Sets a translucent pixel format and, on API 11 or later, the window-level hardware
        // acceleration flag; any failure while parsing the SDK string is swallowed so the screen
        // still opens.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        try {
            int version = Integer.parseInt(android.os.Build.VERSION.SDK);
            if (version >= 11)
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }
    }

    @Override
    public void initListeners( ) {
        pageUrl = getIntent().getStringExtra("key_string");
        // The title is left empty and the back button's icon is replaced with a close icon.
        createNavigationView( false ).setTitle( this, "" ).setImageRes( R.id.navigation_back_btn, R.mipmap.ic_close_black );
        // Because the cache is emptied first, the LOAD_CACHE_ELSE_NETWORK mode set later still
        // fetches this first load from the network.
        idWeb.clearCache(true);
        idWeb.clearHistory();
        configureWebView();
        idWeb.loadUrl(pageUrl);
    }

    @Override
    public void initViews( ) {

    }

    @Override
    public void initData( ) {
        idWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, WebResourceRequest request ) {
                // Logs the URL currently shown, not the one being requested, and then leaves the
                // decision to the default handling.
                Log.e("bugs", "htmlact mUrl======>>>" + view.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished( WebView webView, String s ) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError( WebView view, SslErrorHandler handler, SslError error ) {
                // Any certificate error cancels the load instead of continuing to the page.
                handler.cancel();
            }
        });

        // Each override only defers to the default, so alerts, confirms, prompts, progress and
        // title updates behave as the SDK's own defaults.
        idWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert( WebView webView, String url, String message, JsResult result ) {
                return super.onJsAlert(webView, url, message, result);
            }

            @Override
            public boolean onJsConfirm( WebView webView, String url, String message, JsResult result ) {
                return super.onJsConfirm(webView, url, message, result);
            }

            @Override
            public boolean onJsPrompt( WebView webView, String url, String message, String defaultValue, JsPromptResult result ) {
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged( WebView webView, int newProgress ) {
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle( WebView webView, String title ) {
                super.onReceivedTitle(webView, title);
            }
        });

        idWeb.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick( View v ) {
                // Returning true consumes every long press, so the page's long-press menu and text
                // selection never appear.
                return true;
            }
        });
    }

    @Override
    public void onClickDispatch( View triggerView ) {

    }

    @Override
    protected void onDestroy( ) {
        // The WebView is destroyed before super.onDestroy and the field is nulled so that no later
        // call can reach a destroyed view.
        if (idWeb != null) {
            idWeb.destroy();
            idWeb = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_reset, R.id.tv_cancel})
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.tv_reset:
                // Reset leaves through ActivityStackManager.finishAboveActivity with MainActivity
                // as the anchor, while cancel finishes only this screen.
                ActivityStackManager.getInstance().finishAboveActivity(MainActivity.class);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
