/*
 * Collects the phone number for a new account and hands it to AddSonPeoCodeActivity. When
 * listeners are set up, it asks the presenter for the area-code list. showAddresses then adopts
 * the default entry's code and pattern, and a choice made in AdressActivity replaces both through
 * onActivityResult. On the button, the trimmed input is checked against the current phoneRegex. If
 * it matches, the number and the area code go to the next screen as string extras. Until a list or
 * a picked result arrives, areaCode 86 and the built-in pattern apply.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.lib.utils.toast.UiToast;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.data.resp.Login.GetKeyCodeResp;
import com.zalsafen.mirror.data.resp.Login.LoginResp;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.mvp.ui.login.AdressActivity;
import com.zalsafen.mirror.mvp.ui.login.logic.LoginContract;
import com.zalsafen.mirror.mvp.ui.login.logic.LoginPresenter;
import com.zalsafen.mirror.utils.ActivityTaskManager;
import com.zalsafen.mirror.utils.IsPhoneNumber;

//添加账号
@RequiresPresenter(LoginPresenter.class)
public class AddSonPeoActivity extends BaseActivity<LoginContract.Presenter>implements LoginContract.View2 {
    @BindView(R.id.login_phone_tv)
    TextView tvPhone;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.login_phone_et)
    EditText editText;
    /**
     * Shown as "+" plus the code in tvPhone and sent onward as an extra. It starts at 86 and is
     * replaced by the default entry or by a picked one.
     */
    private int areaCode = 86;
    /**
     * The pattern that entered numbers must match. It is always replaced together with areaCode,
     * so the code and its pattern stay paired.
     */
    private String phoneRegex = "^((13[^4,\\D])|(134[^9,\\D])|(14[5,7])|(15[^4,\\D])|(17[3,6-8])|(18[0-9]))\\d{8}$";
    /**
     * The last list passed to showAddresses, handed to AdressActivity as "key_bean". It is null
     * until showAddresses runs.
     */
    private AdressResp address;

    @Override
    public void showLogin(LoginResp loginInfo) {

    }

    @Override
    public void showKeyCode(GetKeyCodeResp resp) {

    }

    @Override
    public void showAddresses(AdressResp address) {
        // The whole list is kept for the picker. Then every entry whose is_default equals 1 is
        // applied in list order. If several are flagged, the last one wins. If none is, the
        // current code and pattern stay.
        this.address = address;
        // Apply the default area code and its phone pattern
        Observable.fromIterable(address.getList())
                .filter(bean -> bean.getIs_default() == 1)
                .subscribe(bean -> {
                    areaCode = bean.getCode();
                    phoneRegex = bean.getRegex();
                    tvPhone.setText("+" + areaCode);
                });
    }

    @Override
    public void showUserBaseInfo(UserBaseInfoResp userInfo) {

    }

    @Override
    public void showAppConfig(AppConfigResp appConfig) {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_addsonpeo;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.vip_sonephone);
        // Asks the presenter for the area-code list whose entries showAddresses applies.
        getPresenter().loadAddresses();

    }

    @Override
    public void init() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 2 is handled. A missing "adress" extra
        // falls back to 86, while the pattern is always taken from "regex".
        if (requestCode == 1 && resultCode == 2) {
            areaCode = data.getIntExtra("adress", 86);
            tvPhone.setText("+" + areaCode);
            phoneRegex = data.getStringExtra("regex");
        }
    }

    @Override
    @OnClick({R.id.button, R.id.login_phone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                String phone = editText.getText().toString().trim();
                // Validation uses whichever pattern is current, so changing the area code changes
                // which numbers pass.
                if (!IsPhoneNumber.isPhoneNumber(phone, phoneRegex)) {
                    UiToast.showMessage("请输入正确手机号");
                    return;
                }
                Intent intent = new Intent(this, AddSonPeoCodeActivity.class);
                intent.putExtra("edPhone", phone);
                // Sent as a String, so 86 becomes "86". AddSonPeoCodeActivity reads it with
                // getStringExtra.
                intent.putExtra("adress", areaCode + "");
                startActivity(intent);
                break;
            case R.id.login_phone_tv:
                Intent intent1 = new Intent(this, AdressActivity.class);
                intent1.putExtra("key_bean", address);
                // Request code 1 must match the check in onActivityResult, or the picked code is
                // ignored.
                IntentUtils2.startActivityForResult(this, 1, intent1);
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
        // bind must follow super.onCreate so the views can be found by id. Required views that are
        // missing make the binding throw.
        ButterKnife.bind(this);
        // Adds this screen to ActivityTaskManager, whose finishAll AddSonPeoCodeActivity calls
        // when verification reports an error.
        ActivityTaskManager.getInstance().add(this);
    }
}
