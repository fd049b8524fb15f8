/*
 * Settings screen that asks the main presenter for user info and the latest version, shows the
 * installed version name, and routes taps to account security, the user agreement or an update
 * dialog. The presenter answers through showVersion, which stores the version and reveals the
 * update entry, and through saveUserInfo, which passes the info to UserInfoManager. The update
 * dialog reads the stored version, so it depends on showVersion having run first.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.home.VersionModel;
import com.zalsafen.mirror.mvp.ui.main.logic.MainContract;
import com.zalsafen.mirror.mvp.ui.main.logic.MainPresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.user.UserInfoManager;
import com.zalsafen.mirror.widget.update.UpdateTipDialog;

/**
 * 设置
 */
@RequiresPresenter(MainPresenter.class)
public class SetUpActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View2 {

    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.ll_account_safe)
    LinearLayout llAccountSafe;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_)
    LinearLayout ll;
    @BindView(R.id.tv_verson)
    TextView tvVerson;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    /**
     * Latest version from the presenter; null until showVersion is called.
     */
    private VersionModel version;
    private UpdateTipDialog updateDialog;

    private void showUpdateDialog() {
        // An is_force value of 1 makes the dialog a forced update; any other value makes it
        // optional.
        updateDialog = new UpdateTipDialog(version.getIs_force() == 1);
        updateDialog
                .setData(version);
        // The string is the fragment tag the dialog is shown under.
        updateDialog.show(getSupportFragmentManager(), "bottomShareDialog");
    }

    @Override
    public void showVersion(VersionModel version) {
        // The version is stored before tv_up is revealed, because tv_up's click handler reads it.
        this.version = version;
        tvUp.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        // Results come back through saveUserInfo and showVersion.
        getPresenter().loadUserInfo();
        getPresenter().loadVersion();
        String versionName = AppUtils.getAppVersionName();
        // Shows the installed version name with a leading " v"; for example, "1.2.0" is shown as "
        // v1.2.0".
        tvVerson.setText(" v" + versionName);
    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitleResWithBack(this, R.string.set_setup);
    }

    @OnClick({R.id.tv_up, R.id.ll_account_safe, R.id.ll_, R.id.ll_check})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_up:
                showUpdateDialog();
                break;
            // Each case starts a separate screen on top of this one and keeps this screen on the
            // back stack.
            case R.id.ll_account_safe://账号安全
                startActivity(new Intent(SetUpActivity.this, AccountSeActivity.class));
                break;
            case R.id.ll_://用户协议条款
                startActivity(new Intent(SetUpActivity.this, AgreementActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTaskManager.getInstance().add(this);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_set;
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void saveUserInfo(UserBaseInfoResp res) {
        // Stores the user info returned for loadUserInfo.
        UserInfoManager.saveUserInfo(res);
    }
}
