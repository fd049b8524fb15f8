/*
 * First step of account deletion. Tapping button_jd shows a confirmation dialog, and confirming
 * opens AccountOutCodeActivity. initListeners sets the title and copies the launching intent's
 * "code" extra into a public field. The presenter callbacks onUnRegistSuccess and showSmCode have
 * empty bodies, so this screen does not react to presenter results.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.dialog.TipDialog;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.mine.PhoneCodeResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.AccountOutContract;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.UnRegistPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.loginout.AccountOutCodeActivity;

import base.http.api.ApiError;

@RequiresPresenter(UnRegistPresenter.class)
public class AccountOutActivity extends BaseActivity<AccountOutContract.Presenter> implements AccountOutContract.View2 {
    @BindView(R.id.button_jd)
    Button buttonJd;

    /**
     * Null when the launching intent has no "code" extra, because getStringExtra returns null for
     * a missing key.
     */
    public String code;
    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void onUnRegistSuccess(ApiError apiError) {

    }

    @Override
    public void showSmCode(PhoneCodeResp baseResp) {

    }


    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.account_logoff);
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {
    }

    @Override
    @OnClick(R.id.button_jd)
    public void onClick(View view) {
        // Only button_jd is bound to this method, so the check matches every bound click. The
        // dialog is shown with this activity as its owner.
        if (view.getId() == R.id.button_jd){
            TipDialog.create(context)
                    .setTitle(R.string.app_tip)
                    .setMessage(getString(R.string.account_out_tip))
                    .setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, View view1, int value) {
                            // Cancel only closes the dialog and leaves the screen unchanged.
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogBuilder.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(Dialog dialog, View view, int value) {
                            // The dialog is dismissed before the next screen starts. This activity
                            // is not finished, so it stays on the back stack.
                            dialog.dismiss();
                            openAccountOutCode();
                        }
                    }).show(this);
        }

    }

    private void openAccountOutCode() {
        // The intent carries no extras.
        startActivity(new Intent(this,AccountOutCodeActivity.class));
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_logout;
    }

    @Override
    public void initViews() {

    }
}
