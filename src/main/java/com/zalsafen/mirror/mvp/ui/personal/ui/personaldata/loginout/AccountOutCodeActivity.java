/*
 * Screen where the user confirms account unregistration with a verification code. On setup, it
 * asks the presenter for a code and sets the hint text and title. The send label asks for a code
 * again, and the confirm button submits the trimmed input. When a code arrives, a countdown blocks
 * the send label. On success, the activity posts an event, switches the login state and closes
 * every tracked activity.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.loginout;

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
import com.lib.common.host.HostHelper;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.AccountOutContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.UnRegistPresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.AppReleaseUtils;
import com.zalsafen.mirror.utils.CountDownUtils;

import base.http.api.ApiError;

/**
 * Ties this screen to UnRegistPresenter, which getPresenter() returns typed as the contract
 * interface.
 */
@RequiresPresenter(UnRegistPresenter.class)
public class AccountOutCodeActivity extends BaseActivity<AccountOutContract.Presenter> implements AccountOutContract.View2{
    @BindView(R.id.tv_tishi)
    TextView textView;
    @BindView(R.id.login_yzm_send)
    TextView tvYzm;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.login_yzm_et)
    EditText editText;
    /**
     * Read in initViews. The countdown appends the remaining seconds to it on each tick and
     * restores it unchanged when finished.
     */
    private String countdownLabel;
    String pendingPhone;
    String pendingCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registers this activity so that finishAll in onUnRegistSuccess closes it along with the
        // others.
        ActivityTaskManager.getInstance().add(this);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_addsonpeo1;
    }

    @Override
    public void initViews() {
        countdownLabel = getResources().getString(R.string.vip_sencode);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // A code is requested as soon as listeners are set up, so the countdown starts without a
        // tap.
        getPresenter().requestSmCode();
        String account_out = getResources().getString(R.string.account_out);
        textView.setText(account_out);
        createNavigationView(false).setTitle(this,R.string.account_logoff);
    }

    @Override
    public void init() {

    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    @OnClick({R.id.login_yzm_send, R.id.button})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button:
                // Trimming means whitespace-only input is rejected too: for example, "  " becomes
                // "" and shows the toast instead of reaching unRegist.
                final String userCode = editText.getText().toString().trim();
                if (userCode.equals("")) {
                    UiToast.showMessage(getResources().getString(R.string.vip_plasecode));
                } else {
                    getPresenter().unRegist(userCode);
                }
                break;
            case R.id.login_yzm_send:
                getPresenter().requestSmCode();
                break;
        }
    }

    @OnClick(R.id.button)
    public void onClick(){

    }

    @Override
    public void showSmCode(PhoneCodeResp codeResp) {

        // The returned code is written into the input field only in debug builds.
        if(AppReleaseUtils.isApkInDebug()){
            editText.setText(codeResp.getCode());
        }
        CountDownUtils.countDown(Constants.COUNT_DOWN, new CountDownUtils.CountDownListener() {
            @Override
            public void onFinish() {
                tvYzm.setClickable(true);
                tvYzm.setText(countdownLabel);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                tvYzm.setClickable(false);
                // Dividing by 1000 truncates to whole seconds, so 59999 ms shows as 59s. Clickable
                // is set false on every tick, which blocks a resend until onFinish re-enables it.
                tvYzm.setText(countdownLabel+"（"+(millisUntilFinished/1000)+"s)");
            }
        });
    }

    @Override
    public void onUnRegistSuccess(ApiError accountRegistResp) {
        // Posts an event with code 119 to subscribers, then switches the login state and finishes
        // all tracked activities. The explicit finish() also closes this one.
        EventBusUtils.post(new EventBusUtils.Events<>(119));
        HostHelper.getInstance().setSingleLogin();
        ActivityTaskManager.getInstance().finishAll();
        finish();
        UiToast.showMessage("注销成功");
    }

}
