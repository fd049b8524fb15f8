/*
 * Second step of adding an account. It reads the phone and area code sent by AddSonPeoActivity,
 * asks the presenter to send a code to that number at once, and shows a prompt built around the
 * number. After each send, the send label counts down and ignores taps until the countdown ends.
 * The button passes the typed code, if not empty, to the presenter for verification. Any error
 * from the presenter ends the flow by closing the tracked screens and this one.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.constants.Constants;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.contract.PhoneCodeContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.presenter.VipSonCodePresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.AppReleaseUtils;
import com.zalsafen.mirror.utils.CountDownUtils;

import base.http.api.ApiError;

@RequiresPresenter(VipSonCodePresenter.class)
public class AddSonPeoCodeActivity extends BaseActivity<PhoneCodeContract.PhoneCodePresenter> implements PhoneCodeContract.PhoneCodeView {
    @BindView(R.id.tv_tishi)
    TextView textView;
    @BindView(R.id.login_yzm_send)
    TextView tvYzm;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.login_yzm_et)
    EditText editText;
    /**
     * Loaded in initViews. Both the idle label and the countdown text are built from it.
     */
    private String sendCodeText;
    /**
     * Set from the intent in initListeners before the first send. Both fields are reused for
     * resending and verifying.
     */
    String phone;
    /**
     * The string form of the area code, for example "86".
     */
    String areaCode;

    @Override
    public void onPhoneCodeSent(PhoneCodeResp phoneCodeResp) {
        // Only in debug builds is the code from the response copied into the input field.
        if (AppReleaseUtils.isApkInDebug()) {
            editText.setText(phoneCodeResp.getCode());
        }
        CountDownUtils.countDown(Constants.COUNT_DOWN, new CountDownUtils.CountDownListener() {
            @Override
            public void onFinish() {
                tvYzm.setClickable(true);
                tvYzm.setText(sendCodeText);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // While it is unclickable, taps on tvYzm are not delivered, so the code cannot be
                // resent during the countdown.
                tvYzm.setClickable(false);
                // Shows whole seconds left using integer division: 59500 ms gives 59500 / 1000 =
                // 59, so the label reads the send text plus "（59s)".
                tvYzm.setText(sendCodeText + "（" + millisUntilFinished / 1000 + "s)");
            }
        });
    }

    @Override
    public void onError(ApiError error) {
        // Every error is handled the same way, whatever it contains. This screen never adds itself
        // to ActivityTaskManager, so finish() is called separately after finishAll.
        UiToast.showMessage(getResources().getString(R.string.vip_codeoks));
        ActivityTaskManager.getInstance().finishAll();
        finish();
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_addsonpeo1;
    }

    @Override
    public void initViews() {
        sendCodeText = getResources().getString(R.string.vip_sencode);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        phone = getIntent().getStringExtra("edPhone");
        areaCode = getIntent().getStringExtra("adress");
        // The first code is requested as soon as listeners are set up, with no tap needed.
        getPresenter().sendPhoneCode(areaCode, phone);
        String s = getResources().getString(R.string.vip_addpeoone) + phone + getResources().getString(R.string.vip_addpeotow);
        textView.setText(s);
        createNavigationView(false).setTitle(this, R.string.vip_sonephone);
    }

    @Override
    public void init() {

    }

    @Override
    @OnClick({R.id.login_yzm_send, R.id.button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_yzm_send:
                getPresenter().sendPhoneCode(areaCode, phone);
                break;
            case R.id.button:
                String edPhoneCode = editText.getText().toString().trim();
                // Only a code that is empty after trimming is rejected here.
                if (edPhoneCode.equals("")) {
                    UiToast.showMessage(getResources().getString(R.string.vip_plasecode));
                    return;
                }
                getPresenter().verifyPhoneCode(areaCode, phone, edPhoneCode);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.button)
    public void onClick() {
    }

    @Override
    public void onClickDispatch(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate so the views exist when they are looked up by id.
        ButterKnife.bind(this);
    }
}
