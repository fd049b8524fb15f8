/*
 * Second step of changing the account phone: the user picks an area code, enters the new number,
 * requests a code for it and submits. On start it reads the confirm key passed by
 * ChangePhoneActivity and asks the presenter for the area list. showAddressList then applies the
 * default entry's area code and number pattern, and the picker screen can replace both through
 * onActivityResult. The send view calls updateReceiver, whose showPhoneCode reply runs a resend
 * countdown. The submit button calls saveAddress, and onAddressUpdated closes the registered
 * screens. Both calls carry the area code and the confirm key.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.constants.Constants;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.data.resp.menmber.PhoneSmCodeResp;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;
import com.zalsafen.mirror.mvp.ui.login.AdressActivity;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.AddressContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.ChangPhonePresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.AppReleaseUtils;
import com.zalsafen.mirror.utils.CountDownUtils;
import com.zalsafen.mirror.utils.IsPhoneNumber;

import base.http.api.ApiError;

@RequiresPresenter(ChangPhonePresenter.class)
public class ChangePhoneNexActivity extends BaseActivity<AddressContract.Presenter> implements AddressContract.View2 {


    @BindView(R.id.login_phone_et)
    EditText loginPhoneEt;
    @BindView(R.id.login_phone_ll)
    LinearLayout loginPhoneLl;
    @BindView(R.id.login_yzm_et)
    EditText loginYzmEt;
    @BindView(R.id.login_yzm_send)
    TextView loginYzmSend;
    @BindView(R.id.login_yzhm_ll)
    LinearLayout loginYzhmLl;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_hide)
    TextView tvHide;
    @BindView(R.id.login_agree_iv)
    ImageView loginAgreeIv;
    @BindView(R.id.login_agree_ll)
    LinearLayout loginAgreeLl;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.login_phone_tv)
    TextView loginPhoneTv;
    private String sendCodeText;
    /**
     * Read from the confirm_key extra in initViews, so it is null if the screen was opened without
     * it. It is passed unchanged to updateReceiver and saveAddress.
     */
    private String confirmKey;
    /**
     * Kept so the full list can be handed to the area picker. It is null until showAddressList
     * runs.
     */
    private AdressResp adressResp;
    /**
     * Area code used until the default list entry or the picker replaces it. It is sent as a
     * string, so 86 becomes "86".
     */
    private int areaCode = 86;
    /**
     * Pattern that IsPhoneNumber checks entered numbers against. It is overwritten by the default
     * entry's regex or the picker's regex.
     */
    private String phoneRegex = "^((13[^4,\\D])|(134[^9,\\D])|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$";


    @Override
    public void showPhoneCode(PhoneCodeResp resp) {
        if (AppReleaseUtils.isApkInDebug()) {
            loginYzmEt.setText(resp.getCode());
        }
        // Same countdown as the first screen. At 9,999 ms left the send view reads the label plus
        // （9s) and cannot be clicked.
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
    public void showPhoneVerify(PhoneCodeResp resp) {

    }

    @Override
    public void showPhoneSmCode(PhoneSmCodeResp resp) {

    }

    @Override
    public void showAddressList(AdressResp resp) {
        this.adressResp = resp;
        // Apply the area code and phone pattern of the default entry
        Observable.fromIterable(resp.getList()).filter(bean -> bean.getIs_default().intValue() == 1).subscribe(bean -> {
            areaCode = bean.getCode();
            phoneRegex = bean.getRegex();
            loginPhoneTv.setText("+" + areaCode);
        });
    }

    @Override
    public void onAddressUpdated(ApiError error) {
        // Calls finishAll on the manager that both phone screens registered with in onCreate, then
        // shows a toast.
        ActivityTaskManager.getInstance().finishAll();
        UiToast.showMessage("更改成功");
    }


    @Override
    public int getContentViewRsId() {
        return R.layout.activity_changephone;
    }


    @Override
    public void initViews() {
        confirmKey = getIntent().getStringExtra("confirm_key");
    }


    @Override
    public void initListeners() {
        getPresenter().loadAddressList();
    }


    @Override
    public void initData() {
    }

    @OnClick({R.id.button, R.id.login_yzm_send, R.id.login_phone_tv, R.id.login_phone_et, R.id.login_agree_ll, R.id.login_agree_iv, R.id.login_yzhm_ll, R.id.login_phone_ll, R.id.tv_getcode})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_yzhm_ll:

                break;
            case R.id.login_yzm_send:
                String phoneString = loginPhoneEt.getText().toString().trim();
                // Checks the number against the current area's pattern before calling
                // updateReceiver. A failed match shows a toast and sends nothing.
                boolean isPhoneRight = IsPhoneNumber.isPhoneNumber(phoneString, phoneRegex);
                if (!isPhoneRight) {
                    UiToast.showMessage("请输入正确手机号");
                    return;
                }
                getPresenter().updateReceiver("" + areaCode, phoneString, confirmKey);
                break;
            case R.id.button:
                String codeEtString = loginYzmEt.getText().toString().trim();
                String phoneString1 = loginPhoneEt.getText().toString().trim();
                boolean isPhoneRight1 = IsPhoneNumber.isPhoneNumber(phoneString1, phoneRegex);
                // An empty number gets its own message before the pattern check. The code field is
                // passed as entered, even when empty.
                if (phoneString1.equals("")) {
                    UiToast.showMessage(getResources().getString(R.string.login_phone));
                    return;
                }
                if (!isPhoneRight1) {
                    UiToast.showMessage("请输入正确手机号");
                    return;
                }
                getPresenter().saveAddress("" + areaCode, phoneString1, codeEtString, confirmKey);
                break;
            case R.id.login_phone_ll:


                break;

            case R.id.login_phone_tv:
                Intent intent = new Intent(this, AdressActivity.class);
                // Passes the stored list so the picker can show it. This is null if
                // showAddressList has not run yet.
                intent.putExtra("key_bean", adressResp);
                // Request code 1 here and result code 2 in onActivityResult are the pair this
                // picker round trip depends on.
                IntentUtils2.startActivityForResult(this, 1, intent);
                break;
            default:
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests and any result other than 2, such as backing out of the picker,
        // so the area code and pattern stay unchanged.
        if (requestCode != 1)
            return;
        if (resultCode != 2)
            return;
        // Falls back to 86 when the adress extra is absent. The regex extra is taken as given.
        areaCode = data.getIntExtra("adress", 86);
        loginPhoneTv.setText("+" + areaCode);
        phoneRegex = data.getStringExtra("regex");
    }

    @Override
    public void init() {
        // Label that showPhoneCode's countdown appends seconds to and restores when finished.
        sendCodeText = getResources().getString(R.string.vip_sencode);

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through the generated
        // ChangePhoneNexActivity_ViewBinding.
        ButterKnife.bind(this);
        ActivityTaskManager.getInstance().add(this);
        createNavigationView(false).setTitle(this, R.string.account_changephone);
    }
}
