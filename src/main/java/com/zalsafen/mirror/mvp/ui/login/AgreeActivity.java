/*
 * Screen that shows either the user agreement or the privacy page in a WebView. init reads the
 * page type from the intent. initViews then picks a URL stored in preferences and loads it with
 * JavaScript on, keeping link clicks inside the same WebView.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.prefs.PrefsManager;
import com.zalsafen.mirror.R;

public class AgreeActivity extends BaseActivity {
    @BindView(R.id.agree_web)
    WebView agreeWeb;
    /**
     * Value 1 selects the agreement page and any other value selects the privacy page.
     */
    private int type = 1;

    @Override
    public void initViews() {
        WebSettings webSettings = agreeWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String url;
        // initViews reads type, so if it runs before init the default 1 is used and the agreement
        // page is shown.
        if (type == 1) {
            // Both preference keys fall back to the same default address when no value is stored.
            url = PrefsManager.getInstance().getString("USER_AGREEMENT", "http://docs.example/privacyPolicy.html");
        } else {
            url = PrefsManager.getInstance().getString("USER_PRIVACY", "http://docs.example/privacyPolicy.html");
            
        }
        agreeWeb.loadUrl(url);
        agreeWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, getString(R.string.agree_title)).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_back_black);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_agree;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    /**
     * No click binding is shown for this method; when it is called, it returns result code 4 with
     * an empty intent.
     */
    public void onViewClicked() {
        setResult(4, new Intent());
        finish();

    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // A missing extra gives 1, the agreement page.
        type = intent.getIntExtra("type", 1);
    }
}
