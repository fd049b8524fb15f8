/*
 * Runs the splash screen's start-up flow: with a saved token it may refresh that token and loads
 * the app config, and without one it shows a privacy agreement dialog the user must accept before
 * going to login. Each request goes through SplashPresenter, which reports back through the View2
 * callbacks here. Navigation starts only once the config callback succeeds, after a 1.5 second
 * delay. It goes to the main screen, to the user info screen, or to login, depending on the saved
 * token and user base info.
 */
package com.zalsafen.mirror.mvp.ui.splash;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.blankj.utilcode.util.ToastUtils;
import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.host.HostHelper;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.Login.RefreshTokenResp;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.mvp.ui.login.LoginActivity;
import com.zalsafen.mirror.mvp.ui.login.UserInfoActivity;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.mvp.ui.splash.logic.SplashContract;
import com.zalsafen.mirror.mvp.ui.splash.logic.SplashPresenter;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.utils.user.UserInfoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Splash screen that picks the first real screen; the annotation ties it to SplashPresenter, which
 * getPresenter() returns.
 */
@RequiresPresenter(SplashPresenter.class)
public class SplashActivity extends BaseActivity<SplashContract.Presenter> implements SplashContract.View2 {
    /**
     * Set only when the privacy dialog is shown, and kept so onDestroy can destroy the WebView.
     */
    private WebView webView;
    private RxPermissions permissions;

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        setImmersiveStatusBar(false);
        permissions = new RxPermissions(this);

    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        StatusBarUtil.setDarkStatusBarMode(this, true, true);

        setSwipeBackEnabled(false);//禁止滑出关闭页面
//判断是否已经登录
        if (isLoggedIn()) {
            // The refresh request runs alongside the config load, and navigation never waits for
            // it: onTokenRefreshed only stores the new token.
            checkTokenExpiry();//判断Token是否需要刷新
            getPresenter().loadAppConfig();
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    public void onClickDispatch(View view) {
    }


    /**
     * 是否已登录（已保存 token）
     */
    private boolean isLoggedIn() {
        // Both the token type and the token must be non-empty; either one missing counts as logged
        // out.
        if (!TextUtils.isEmpty(HostHelper.getInstance().getTokenType()) && !TextUtils.isEmpty(HostHelper.getInstance().getToken())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示隐私协议弹窗
     */
    private void showPrivacyDialog() {
        // The dialog cannot be cancelled, so the only way out is to tick the box and press submit.
        DialogBuilder mDialog = DialogBuilder.create(this.context, R.layout.dialog_user_permission_dialog);
        mDialog.setCancelable(false);
        mDialog.setAnimStyle(R.style.pic_gallery_dialog_animstyle);

        CheckBox checkBox = (CheckBox) mDialog.getContentView().findViewById(R.id.check_cb);
        Button submitBtn = (Button) mDialog.getContentView().findViewById(R.id.submit_btn);
        webView = mDialog.getContentView().findViewById(R.id.id_webView);
        webView.loadUrl("file:///android_asset/privacy_agreement.html");//加载assets目录下的静态html文件


        // Only the checkbox state controls the submit button: ticked enables it with the active
        // background, unticked disables it again.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                submitBtn.setEnabled(true);
                submitBtn.setBackgroundResource(R.drawable.button_red);
            } else {
                submitBtn.setEnabled(false);
                submitBtn.setBackgroundResource(R.drawable.button_red_enable);

            }
        });
        // The config request is started here, but login opens at once without waiting for it, and
        // this activity finishes.
        submitBtn.setOnClickListener(view -> {
            mDialog.dismiss();
            getPresenter().loadAppConfig();
            IntentUtils2.startActivity(getApplicationContext(), LoginActivity.class);
            finish();
        });

        // 一开始的时候应该将button给disable掉
        submitBtn.setEnabled(false);
        // The checked-change listener fires only on changes, so the disabled starting state has to
        // be set by hand.
        submitBtn.setBackgroundResource(R.drawable.button_red_enable);
        // 初始状态，在用户未勾选前会给出一个提示
        ToastUtils.showLong(getString(R.string.user_privacy_agreement_checkbox));
        // 显示窗口
        mDialog.show(this);
    }

    /**
     * 根据登录状态跳转页面
     */
    private void openNextScreen() {
        if (isLoggedIn()) {
            // A saved flag says whether base info is complete; if not, the server is asked and
            // onUserBaseInfoLoaded picks the screen.
            if (UserInfoManager.isHasUserBaseInfo()) {
                IntentUtils2.startActivity(context, MainActivity.class);
                finish();
            } else {
                getPresenter().loadUserBaseInfo();
            }
        } else {
            IntentUtils2.startActivity(getApplicationContext(), LoginActivity.class);
            finish();
        }
    }

    /**
     * 延迟跳转
     */
    private void openNextScreenAfterDelay() {
        // The handler comes from the base activity; the 1.5 second wait is applied only after a
        // usable config is available.
        getHandler().postDelayed(this::openNextScreen, 1500L);
    }

    // 判断Token是否需要刷新
    private void checkTokenExpiry() {
        // The stored value is read as absolute epoch seconds, since formatTime multiplies it by
        // 1000 to build a Date.
        final int expires_in = UserInfoManager.getExpires_in();
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str_time = formatter.format(date);
        // If expires_in is 0, formatTime returns an empty string, parse throws, and the catch
        // block skips the refresh.
        String str_expires_in = formatTime("yyyy-MM-dd HH:mm:ss", expires_in);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting "now" and parsing it back drops its milliseconds, so both dates are
            // compared at whole-second precision in the same default time zone.
            Date end_expires_in = df.parse(str_time);
            Date date_expires_in = df.parse(str_expires_in);
            long l = date_expires_in.getTime() - end_expires_in.getTime();
            // Integer division truncates: 6.9 days left gives 6, which triggers a refresh; 7.5
            // days gives 7, which does not. An already expired token gives a negative value and is
            // refreshed.
            long day = l / (24 * 60 * 60 * 1000);
            // Token不足7天过期，刷新Token
            if (day < 7) {
                getPresenter().refreshToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Formats epoch seconds (not milliseconds) with the given pattern, and returns an empty string
     * for 0.
     */
    public static String formatTime(String pattern, long milliseconds) {
        if (milliseconds == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(milliseconds * 1000));
    }

    /**
     * A value of 1 for is_setting_basic marks base info as incomplete and opens the user info
     * screen; any other value marks it complete and opens the main screen. Either way this
     * activity finishes.
     */
    @Override
    public void onUserBaseInfoLoaded(UserBaseInfoResp resp) {

        if (resp.getIs_setting_basic() == 1) {
            UserInfoManager.setUserBaseInfoStatus(false);
            IntentUtils2.startActivity(context, UserInfoActivity.class);
        } else {
            UserInfoManager.setUserBaseInfoStatus(true);
            IntentUtils2.startActivity(getApplicationContext(), MainActivity.class);
        }
        finish();
    }

    /**
     * Proceeds if either this response or a previously saved config exists. Only when both are
     * null does it show a toast and stay on the splash.
     */
    @Override
    public void onAppConfigLoaded(AppConfigResp resp) {
        if (resp == null && AppConfigManager.getAppConfigInfo() == null) {
            UiToast.showMessage(getString(R.string.config_failed_tip));
            return;
        }
        openNextScreenAfterDelay();
    }

    /**
     * Overwrites the stored token, token type and expiry together, so the next checkTokenExpiry
     * sees the new expiry.
     */
    @Override
    public void onTokenRefreshed(RefreshTokenResp resp) {
        UserInfoManager.saveToken(resp.getAccess_token());
        UserInfoManager.saveTokenType(resp.getToken_type());
        UserInfoManager.saveExpires_in(resp.getExpires_in());
    }

}
