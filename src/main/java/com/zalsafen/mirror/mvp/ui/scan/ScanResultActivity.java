/*
 * Shows the account behind a scanned code, with its avatar and nick name, and lets the user
 * confirm or cancel the login for that code through the presenter. init reads the code and the
 * ScanResultResp from the intent. initListeners reads that response, so init must run first or no
 * user details are shown. Both success callbacks close the screen. The right navigation button
 * finishes the screen once logged in and otherwise cancels the pending login.
 */
package com.zalsafen.mirror.mvp.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.image.ImageLoader;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.scan.ScanLoginResp;
import com.zalsafen.mirror.data.resp.scan.ScanResultResp;
import com.zalsafen.mirror.mvp.ui.scan.logic.LoginContract;
import com.zalsafen.mirror.mvp.ui.scan.logic.ScanLoginPresenter;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 扫码结果activity
 */
@RequiresPresenter(ScanLoginPresenter.class)
public class ScanResultActivity extends BaseActivity<LoginContract.LoginPresenterApi> implements LoginContract.LoginViewApi {


    /**
     * These fields are filled by ScanResultActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.user_iv)
    CircleImageView mUserIv;
    @BindView(R.id.scan_name_tv)
    TextView mScanNameTv;
    @BindView(R.id.log_success_btn)
    Button mLogSuccessBtn;
    @BindView(R.id.conenct_mirror_tv)
    TextView mConenctMirrorTv;
    @BindView(R.id.scan_login_btn)
    Button mScanLoginBtn;

    private String qrCode;
    /**
     * Set only in onLoginSuccess, which finishes right away, so the right button nearly always
     * takes the cancel path.
     */
    boolean loggedIn = false;
    private ScanResultResp scanResultResp;

    /**
     * Empty: a click on the login-success button does nothing.
     */
    private void onLogSuccessClick() {
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initViews() {

    }

    private void logIn(){
        // Sends the code received from the scanner. The result arrives in onLoginSuccess.
        getPresenter().login(qrCode);
    }

    @Override
    public void initListeners() {
        // The right button is labeled from scan_dismiss and decides between finishing and
        // cancelling based on loggedIn.
        createNavigationView().setTitle(this, getString(R.string.scan_result_title)).setText(R.id.txt_right_btn, getString(R.string.scan_dismiss)).setOnClick(R.id.txt_right_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loggedIn){
                    finish();
                }else{
                    // The screen does not close here. It closes when the presenter calls
                    // onCancelSuccess.
                    getPresenter().cancelLogin(qrCode);
                }
            }
        });
        // A missing response, or empty avatar and nick values, leave the layout's default image
        // and text in place.
        if(scanResultResp != null){
            String avatar = scanResultResp.getAvatar();
            String nick_name = scanResultResp.getNick_name();
            if(!StringUtils.isEmpty(avatar)){
                ImageLoader.load(mUserIv,avatar);
            }

            if(!StringUtils.isEmpty(nick_name)){
                mScanNameTv.setText(nick_name);
            }
        }

    }

    @Override
    public void initData() {
    }

    /**
     * One handler serves both buttons, and the binding class routes their clicks here.
     */
    @OnClick({R.id.log_success_btn, R.id.scan_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.log_success_btn:
                onLogSuccessClick();
                break;
            case R.id.scan_login_btn:
                logIn();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickDispatch(View view) {

    }

    @Override
    public void init() {
        Intent intent = getIntent();
        qrCode = intent.getStringExtra("qrcode");
        // The response is read as Serializable, so ScanActivity must put a Serializable object
        // under this key.
        scanResultResp = (ScanResultResp) intent.getSerializableExtra("scanResultResp");
    }


    @Override
    public void onLoginSuccess(ScanLoginResp data) {
        // The flag is set before finish, while the activity is still alive.
        loggedIn = true;
        finish();
    }

    @Override
    public void onCancelSuccess(ScanLoginResp data) {
        finish();
    }
}
