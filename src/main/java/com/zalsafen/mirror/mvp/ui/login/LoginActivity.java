/*
 * Runs a two-step phone login: the user ticks the agreement, enters a number that must match the
 * current country's pattern, requests a verification code, then submits a four-digit code.
 * Requests go to the presenter. Its callbacks (showAddresses, showKeyCode, showAppConfig,
 * showLogin, showUserBaseInfo) update shared state such as countryCode, phoneRegex and
 * phoneNumber, and swap the phone panel for the code panel. A background bitmap is decoded once,
 * blurred on a worker thread, and shown while either input has focus. A Handler drives a 60-second
 * resend countdown. A successful login stores the token, then fetches the user's base info to
 * choose the next screen.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.blankj.utilcode.util.StringUtils;
import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.baseui.ui.html.HtmlAct;
import com.lib.umeng.UmengInitializer;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.prefs.PrefsManager;
import com.lib.utils.toast.UiToast;
import com.lib.utils.view.ViewUtils;
import com.zalsafen.mirror.MirrorApplication;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.data.resp.Login.GetKeyCodeResp;
import com.zalsafen.mirror.data.resp.Login.LoginResp;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.mvp.ui.login.logic.LoginContract;
import com.zalsafen.mirror.mvp.ui.login.logic.LoginPresenter;
import com.zalsafen.mirror.mvp.ui.main.MainActivity;
import com.zalsafen.mirror.utils.AppConfigManager;
import com.zalsafen.mirror.utils.IsPhoneNumber;
import com.zalsafen.mirror.utils.picture.BlurImageview;
import com.zalsafen.mirror.utils.user.UserInfoManager;

/**
 * Names LoginPresenter as the presenter class that getPresenter() returns for this activity.
 */
@RequiresPresenter(LoginPresenter.class)
public class LoginActivity extends BaseActivity<LoginContract.Presenter>
        implements LoginContract.View2 {

    /**
     * Read once, when the class initialises, from the application's resources, and reused as the
     * prefix of the countdown label.
     */
    private static final String GET_IT_AGAIN = MirrorApplication.getInstance().getString(R.string.get_it_again);

    @BindView(R.id.login_bg_iv)
    ImageView loginBgIv;
    @BindView(R.id.login_phone_tv)
    TextView loginPhoneTv;
    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_getYZM_btn)
    Button loginGetYZMBtn;
    @BindView(R.id.login_agree_tv)
    TextView loginAgreetv;
    @BindView(R.id.login_phone_ll)
    LinearLayout loginPhoneLl;
    @BindView(R.id.login_phone)
    RelativeLayout loginPhone;
    @BindView(R.id.login_yzm_et)
    EditText loginYzmEt;
    @BindView(R.id.login_yzm_send)
    TextView loginYzmSend;
    @BindView(R.id.login_sure_btn)
    Button loginSureBtn;
    @BindView(R.id.login_yzhm_ll)
    LinearLayout loginYzhmLl;
    @BindView(R.id.login_yzham_rl)
    RelativeLayout loginYzhamRl;
    @BindView(R.id.login_yzm_phone_tv)
    TextView loginYzmPhoneTv;
    @BindView(R.id.login_agree_iv)
    ImageView loginAgreeIv;
    @BindView(R.id.login_agree_ll)
    LinearLayout loginAgreeLl;

    /**
     * Decoded in initListeners. It is shown when neither input has focus and is the source for the
     * blur.
     */
    private Bitmap backgroundBitmap;
    /**
     * Starts as the same object as backgroundBitmap and is replaced by the blurred copy from the
     * worker thread. It is volatile so the UI thread's focus listeners see the new reference.
     */
    private volatile Bitmap blurredBitmap;
    /**
     * Seconds left before the resend link is clickable again; showKeyCode resets it to 60.
     */
    private int countdownSeconds = 60;
    /**
     * Toggled by the agreement icon; requestVerificationCode stops with a message while it is
     * false.
     */
    private boolean agreementChecked = false;
    /**
     * Each message decrements first and then shows the value, so starting from 60 the label reads
     * 59 after the first second. While the count is above zero, the message reposts itself one
     * second later and keeps the link unclickable. At zero it makes the link clickable and drops
     * the number from the label.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            countdownSeconds--;
            loginYzmSend.setText(GET_IT_AGAIN+"("+countdownSeconds+")");
            if(countdownSeconds > 0){
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
                loginYzmSend.setClickable(false);
            } else {
                loginYzmSend.setClickable(true);
                loginYzmSend.setText(GET_IT_AGAIN);
            }
            // Returning false lets the Handler go on to its own handleMessage, which this plain
            // Handler does not override.
            return false;
        }
    });
    /**
     * Calling code sent with every code and login request. It starts at 86 and is replaced by the
     * default address entry or by the country picker's result.
     */
    private int countryCode = 86;
    /**
     * Latest address list from the presenter, passed to AdressActivity when the user picks a
     * country.
     */
    private AdressResp adressResp;

    /**
     * Captured when a code is first requested, then reused for resend, login and the sent-to
     * message.
     */
    private String phoneNumber;
    /**
     * A number must match this pattern before a code is requested. It is overwritten by the
     * default address entry's regex or by the one returned from the country picker.
     */
    private String phoneRegex = "^((13[^4,\\D])|(134[^9,\\D])|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$";// regex_China

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_login;
    }


    /**
     * Blurs off the UI thread, locking on the activity so onDestroy's recycle, which holds the
     * same lock, cannot run in the middle of a blur.
     */
    private void blurBackground() {
        new Thread(() -> {
            int progress = 0;
            // The constant "10" is always non-empty, so progress is always 10 here.
            if(!TextUtils.isEmpty("10")){
                progress = Integer.parseInt("10");
            }
            synchronized (LoginActivity.this) {
                // If onDestroy has already recycled the source, the thread exits and blurredBitmap
                // keeps whatever it held.
                if (backgroundBitmap == null || backgroundBitmap.isRecycled()) {
                    return;
                }
                blurredBitmap = BlurImageview.toBlur(backgroundBitmap, progress);
            }
        }).start();
    }
    /**
     * Accepts exactly four characters; anything else shows a toast and clears the field. The text
     * is converted to an int, so "0123" is sent as 123.
     */
    private void logIn(){
        String yzmString = loginYzmEt.getText().toString();
        if (yzmString == null || yzmString.length() != 4) {
            Toast.makeText(this, R.string.verification_code_incorrectly, Toast.LENGTH_SHORT).show();
            loginYzmEt.setText("");
        } else {
            int code = Integer.valueOf(yzmString);
            getPresenter().login(countryCode, phoneNumber, code);
        }
    }
    /**
     * Each field is set to null after recycling, so a repeat call skips it. onDestroy calls this
     * under the same lock the blur thread uses.
     */
    private void recycleBitmaps(){
        if (null != blurredBitmap) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        if (null != backgroundBitmap) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }
    /**
     * Checks the agreement first, then matches the number against the current phoneRegex. Only a
     * match triggers the code request, the config load and the analytics init. A failed match
     * shows a toast and clears the input.
     */
    private void requestVerificationCode(){
        if (!agreementChecked) {
            UiToast.showMessage(getString(R.string.please_agree_agreement_and_privacy));
            return;
        }
        phoneNumber = loginPhoneEt.getText().toString();
        // 按国家规则匹配手机号
        if (IsPhoneNumber.isPhoneNumber(phoneNumber,phoneRegex)) {
            // After a valid number, the phone panel stops taking clicks.
            loginPhone.setClickable(false);
            //网络请求获取验证码
            getPresenter().getKeyCode(countryCode, phoneNumber);
            // 获取配置
            getPresenter().loadAppConfig();
            UmengInitializer.init(this);
            hideSoftKeyboard();
        } else {
            Toast.makeText(this, R.string.number_incorrectly_please_re_enter, Toast.LENGTH_SHORT).show();
            loginPhoneEt.setText("");
        }
    }
    // 隐藏软键盘
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView does not create the decor view, so it can be null before the window is set
        // up; the check below covers that case.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void initViews() {
        setImmersiveStatusBar(false);
    }

    @Override
    public void initListeners() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_log);
        // Until the worker thread finishes, focusing an input shows the unblurred image.
        blurredBitmap = backgroundBitmap;
        blurBackground();
        // Makes the scan_dismiss text in the agreement line a coloured span whose click handler
        // does nothing.
        ViewUtils.setClickableSpan(loginAgreetv, getString(R.string.scan_dismiss),
                getResources().getColor(R.color.color_cf9c43), v -> {

        });
    }

    @Override
    public void initData() {
        // Both inputs swap the background the same way: blurred while focused, plain when focus
        // leaves.
        loginPhoneEt.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                loginBgIv.setImageBitmap(blurredBitmap);
            } else {
                loginBgIv.setImageBitmap(backgroundBitmap);
            }
        });
        loginYzmEt.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                loginBgIv.setImageBitmap(blurredBitmap);
            } else {
                loginBgIv.setImageBitmap(backgroundBitmap);
            }
        });
        // Falls back to a bundled asset page until showAppConfig has saved server values. The
        // values are read once here, so values saved later apply only the next time the screen
        // initialises its data.
        final String USER_AGREEMENT = PrefsManager.getInstance().getString("USER_AGREEMENT", "file:///android_asset/privacy_agreement.html");
        final String USER_PRIVACY = PrefsManager.getInstance().getString("USER_PRIVACY", "file:///android_asset/privacy_agreement.html");

        ViewUtils.setClickableSpan(loginAgreetv, getString(R.string.user_agreement),
                getResources().getColor(R.color.check_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 用户协议
                        HtmlAct.start(context, getString(R.string.user_agreement), USER_AGREEMENT);
                    }
                });
        ViewUtils.setClickableSpan(loginAgreetv, getString(R.string.user_privacy),
                getResources().getColor(R.color.check_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 隐私协议
                        HtmlAct.start(context, getString(R.string.user_privacy), USER_PRIVACY);
                    }
                });
    }

    /**
     * Handles only resultCode 2 with requestCode 1, the country picker started from onViewClicked.
     * The "adress" extra gives the new code, with 86 as the default. A missing "regex" extra keeps
     * the previous pattern.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            switch (requestCode) {
                case 1:
                    countryCode = data.getIntExtra("adress", 86);
                    loginPhoneTv.setText("+" + countryCode);
                    String regex = data.getStringExtra("regex");
                    if (regex != null) {
                        phoneRegex = regex;
                    }
                    break;
            }
        }
    }

    @Override
    public void init() {
        // Loads the address list; showAddresses then applies its default entry.
        StatusBarUtil.setDarkStatusBarMode(this, false, true);
        getPresenter().loadAddresses();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are removed so the handler no longer updates the label after
        // destroy.
        super.onDestroy();
        if (null != countdownHandler) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        synchronized (this) {
            recycleBitmaps();
        }
    }

    @OnClick({R.id.login_phone_tv, R.id.login_getYZM_btn, R.id.login_sure_btn,
            R.id.login_agree_iv, R.id.login_yzm_send})
    public void onViewClicked(View view) {
        // Clicks reach here from the bindings in LoginActivity_ViewBinding and are routed by view
        // id.
        switch (view.getId()) {
            case R.id.login_phone_tv://区号
                Intent intent = new Intent(this, AdressActivity.class);
                intent.putExtra("key_bean", adressResp);
                IntentUtils2.startActivityForResult(this, 1, intent);
                break;
            case R.id.login_getYZM_btn://获取验证码
                requestVerificationCode();
                break;
            case R.id.login_sure_btn://登录
                logIn();
                break;
            // Resend reuses phoneNumber and countryCode from the first request without checking
            // the agreement or the pattern again.
            case R.id.login_yzm_send:
                // 重新获取验证码
                getPresenter().getKeyCode(countryCode, phoneNumber);
                break;
            // Flips agreementChecked and swaps the icon to match.
            case R.id.login_agree_iv:// 用户协议，隐私协议选择
                if (agreementChecked) {
                    agreementChecked = false;
                    loginAgreeIv.setImageDrawable(getResources().getDrawable(R.mipmap.log_selsect_no));
                } else {
                    agreementChecked = true;
                    loginAgreeIv.setImageDrawable(getResources().getDrawable(R.mipmap.log_select_yes));
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showAddresses(AdressResp data) {
        adressResp = data;
        // Each entry with is_default == 1 is applied in list order, so if several are flagged the
        // last one wins. If none is flagged, 86 and the built-in pattern stay.
        Observable.fromIterable(data.getList()).filter(bean ->
                bean.getIs_default() == 1).subscribe(bean -> {
            countryCode = bean.getCode();
            phoneRegex = bean.getRegex();
            loginPhoneTv.setText("+" + countryCode);
        });
    }

    @Override
    public void showAppConfig(AppConfigResp data) {
        // A null config is ignored. The agreement and privacy values saved here are the ones
        // initData reads.
        if(data != null) {
            AppConfigManager.saveAppConfigInfo(data);
            //用户项揉和隐私项
            PrefsManager.getInstance().putString("USER_AGREEMENT", data.getUSER_AGREEMENT());
            PrefsManager.getInstance().putString("USER_PRIVACY", data.getUSER_PRIVACY());
        }
    }

    @Override
    public void showKeyCode(GetKeyCodeResp data) {
        // When the response carries a non-empty code_key, it is filled into the code field.
        if (data != null && !StringUtils.isEmpty(data.getCode_key())) {
            loginYzmEt.setText(data.getCode_key());
        }
        loginYzmPhoneTv.setText(String.format(getString(R.string.verification_code_has_been_sent_to), phoneNumber));
        loginPhone.setVisibility(View.GONE);
        loginYzhamRl.setVisibility(View.VISIBLE);
        // Resets the countdown and schedules the first tick for every code response, including a
        // resend.
        countdownSeconds = 60;
        loginYzmSend.setText(GET_IT_AGAIN + "(" + countdownSeconds + ")");
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void showLogin(LoginResp data) {
        // 登录成功
        UserInfoManager.saveToken(data.getAccess_token());// 保存token
        UserInfoManager.saveTokenType(data.getToken_type());// token类型
        UserInfoManager.saveExpires_in(data.getExpires_in());// 到期时间
        // 获取用户信息
        getPresenter().loadUserBaseInfo();
    }

    @Override
    public void showUserBaseInfo(UserBaseInfoResp data) {
        // UserInfoActivity is the default, and null data also leads there. Only is_setting_basic
        // == 0 switches to MainActivity, passing is_setting_motion and from=1.
        Intent intent = new Intent(this, UserInfoActivity.class);
        if (data != null) {
            UserInfoManager.saveUserInfo(data);
            if (data.getIs_setting_basic() == 0) {
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("is_setting_motion", data.getIs_setting_motion());
                intent.putExtra("from", 1);
            }
        }
        IntentUtils2.startActivityAndFinish(this, intent, true);
    }

    /**
     * Left empty; clicks are handled in onViewClicked.
     */
    @Override
    public void onClickDispatch(View view) {
    }
}
