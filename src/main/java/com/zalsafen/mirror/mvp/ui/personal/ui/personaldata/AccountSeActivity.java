/*
 * Account security screen that shows the stored phone number and leads to phone change, logout and
 * account deletion. onCreate binds the views and registers the activity with ActivityTaskManager,
 * so a later finishAll can close it with the others. Tapping ll_phone opens a one-item action
 * sheet that leads to ChangePhoneActivity. The button asks for confirmation and then calls the
 * presenter's sendCode, and tv_logoff opens AccountOutActivity. showLogoffResult shows a toast,
 * finishes the tracked activities and calls HostHelper's setSingleLogin.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.dialog.DialogBuilder;
import com.lib.baseui.dialog.TipDialog;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.host.HostHelper;
import com.lib.utils.toast.UiToast;
import com.lib.widget.actionsheet.JZYActionSheet;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.AccountPresenter;
import com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic.LogoffContract;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import base.http.api.ApiError;

@RequiresPresenter(AccountPresenter.class)
public class AccountSeActivity extends BaseActivity<LogoffContract.Presenter> implements LogoffContract.View2 {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_logoff)
    TextView tvLogoff;
    /**
     * Starts as "", so tvPhone shows empty text when no user info is stored.
     */
    String phone = "";

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // Registration puts this screen in the set that finishAll closes in showLogoffResult.
        ActivityTaskManager.getInstance().add(this);
    }


    @Override
    public void showLogoffResult(ApiError apiError) {
        // The toast comes first, then every tracked activity is finished, including this one, and
        // only then does HostHelper's setSingleLogin run.
        UiToast.showMessage("退出成功");
        ActivityTaskManager.getInstance().finishAll();
        HostHelper.getInstance().setSingleLogin();
    }

    @Override
    public void showLogoffFailure(ApiError apiError) {

    }


    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.set_account_safe);
        // getUserInfo may return null, and the null check keeps phone at "" in that case.
        UserBaseInfoResp userBaseInfoResp = UserInfoManager.getUserInfo();
        if (null != userBaseInfoResp){
            phone = userBaseInfoResp.getPhone();
        }
        tvPhone.setText(phone);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    @OnClick({R.id.button, R.id.tv_logoff,R.id.ll_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_phone:
                JZYActionSheet.createBuilder(context, getSupportFragmentManager())
                        .setItems(new String[]{getResources().getString(R.string.account_changephone)})
                        .setCancelText("取消")
                        .setCancelable(true)
                        .setListener(new JZYActionSheet.ActionSheetListener() {

                            @Override
                            public void onDismiss(JZYActionSheet actionSheet, boolean cancel) {

                            }

                            @Override
                            public void onItemClick(JZYActionSheet actionSheet, int index) {
                                // Index 0 is the sheet's only item, the change-phone entry.
                                if (index == 0)
                                openChangePhone();

                            }
                        })
                        .show();
                break;
            case R.id.button:
                TipDialog.create(context).setTitle(R.string.app_tip).setMessage(getString(R.string.account_logout_tip))
                        .setNegativeButton(R.string.cancel, new DialogBuilder.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(Dialog dialog, View view1, int value) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogBuilder.OnDialogClickListener() {
                            @Override
                            public void onDialogClick(Dialog dialog, View view, int value) {
                                dialog.dismiss();
                                // The dialog is dismissed before the presenter is called. The
                                // outcome reaches this activity only through showLogoffResult or
                                // showLogoffFailure.
                                getPresenter().sendCode();
                            }
                        }).show(this);
                break;
            case R.id.tv_logoff:
                // Starts AccountOutActivity without extras, so its "code" field is null when it is
                // reached from here.
                startActivity(new Intent(this, AccountOutActivity.class));
                break;
        }
    }

    private void openChangePhone() {
        // No extras are passed, so ChangePhoneActivity gets no phone value from this intent.
        startActivity(new Intent(this,ChangePhoneActivity.class));
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_account_security;
    }
    @Override
    public void initViews() {

    }

}
