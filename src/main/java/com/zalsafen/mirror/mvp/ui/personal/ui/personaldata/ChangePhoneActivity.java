/*
 * First step of changing the account phone number: it shows the current number, lets the user
 * request a verification code and then submit it. On start it reads the stored user's phone and
 * asks the presenter to loadDefaultAddress. When showPhoneVerify is called, the hint text and a
 * resend countdown appear. Submitting a non-empty code calls requestPhoneCode, and a
 * showPhoneSmCode reply opens ChangePhoneNexActivity with the returned confirm key. The other
 * View2 callbacks are empty here.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import base.http.api.ApiError;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.constants.Constants;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.menmber.PhoneSmCodeResp;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.AddressContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.ChangPhonePresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.AppReleaseUtils;
import com.zalsafen.mirror.utils.CountDownUtils;
import com.zalsafen.mirror.utils.user.UserInfoManager;

@RequiresPresenter(ChangPhonePresenter.class)
public class ChangePhoneActivity extends BaseActivity<AddressContract.Presenter> implements AddressContract.View2 {


    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.login_yzm_et)
    EditText loginYzmEt;
    @BindView(R.id.login_yzm_send)
    TextView loginYzmSend;
    @BindView(R.id.login_yzhm_ll)
    LinearLayout loginYzhmLl;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.login_phone_ll)
    LinearLayout loginPhoneLl;
    /**
     * Button label read in initViews. The countdown appends the remaining seconds to it and
     * restores the bare label when it finishes.
     */
    private String sendCodeText;
    /**
     * Current number of the logged-in user, set in initListeners. It stays empty when
     * UserInfoManager has no user, and the hint then shows only the label.
     */
    String phone = "";


    @Override
    public void showPhoneVerify(PhoneCodeResp resp) {
        // Debug builds fill in the received code automatically
        if (AppReleaseUtils.isApkInDebug()) {
            loginYzmEt.setText(resp.getCode());
        }
        // The hint is the resource label followed directly by the stored phone, with no separator
        // added here.
        String yzhmPhone = getResources().getString(R.string.yzhm_phone) + phone;
        tvTishi.setText(yzhmPhone);
        // While counting, the send view is not clickable. For example, at 42,800 ms left it reads
        // the label plus （42s), because the millis are integer-divided by 1000.
        CountDownUtils.countDown(Constants.COUNT_DOWN, new CountDownUtils.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                loginYzmSend.setClickable(false);
                loginYzmSend.setText(sendCodeText + "（" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                loginYzmSend.setClickable(true);
                loginYzmSend.setText(sendCodeText);
            }
        });
    }

    @Override
    public void showPhoneSmCode(PhoneSmCodeResp resp) {
        Intent intent = new Intent(this, ChangePhoneNexActivity.class);
        // The next screen reads this key from the confirm_key extra and passes it to both of its
        // submit calls.
        intent.putExtra("confirm_key",resp.getConfirm_key());
        startActivity(intent);
    }


    @Override
    public void showAddressList(AdressResp resp) {

    }


    @Override
    public void onAddressUpdated(ApiError error) {
    }

    @Override
    public void showPhoneCode(PhoneCodeResp resp) {

    }


    @Override
    public int getContentViewRsId() {
        return R.layout.activity_addsonpeo1;
    }


    @Override
    public void initViews() {
        sendCodeText = getResources().getString(R.string.vip_sencode);
        getPresenter().loadDefaultAddress();
        // Empties the hint text. showPhoneVerify is the method that writes it.
        tvTishi.setText("");
    }


    @Override
    public void initListeners() {
        UserBaseInfoResp userInfo = UserInfoManager.getUserInfo();
        if (userInfo != null) phone = userInfo.getPhone();
        createNavigationView(false).setTitle(this, R.string.account_changephone);
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.login_yzm_send, R.id.button, R.id.login_yzhm_ll, R.id.login_phone_ll})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_yzhm_ll:

                break;
            case R.id.login_yzm_send:
                // Resend uses the same presenter request as initViews. The countdown and hint are
                // set only in showPhoneVerify.
                getPresenter().loadDefaultAddress();
                break;
            case R.id.button:
                String codeEtString = loginYzmEt.getText().toString().trim();
                // Only emptiness is checked. Whitespace-only input trims to empty and is rejected
                // with a toast.
                if (codeEtString.equals("")) {
                    UiToast.showMessage(getResources().getString(R.string.vip_plasecode));
                    return;
                }
                getPresenter().requestPhoneCode(codeEtString);
                break;
            case R.id.login_phone_ll:


                break;
            default:
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers this screen with the shared ActivityTaskManager, on which
        // ChangePhoneNexActivity calls finishAll after a successful change.
        ActivityTaskManager.getInstance().add(this);
    }
}
