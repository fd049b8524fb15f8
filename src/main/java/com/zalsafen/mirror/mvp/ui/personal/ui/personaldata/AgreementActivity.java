/*
 * Lists the user agreement and the privacy policy, and opens whichever row is tapped in HtmlAct.
 * Both URLs are read from PrefsManager under USER_AGREEMENT and USER_PRIVACY. Both fall back to
 * the same bundled asset page, so with neither key stored both rows show that page.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.baseui.ui.html.HtmlAct;
import com.lib.utils.prefs.PrefsManager;
import com.zalsafen.mirror.R;

public class AgreementActivity extends BaseActivity{

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.ll_account_age)
    LinearLayout llAccountAge;
    @BindView(R.id.tv_safe)
    TextView tvSafe;
    @BindView(R.id.ll_ysi)
    LinearLayout ll;

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        // Uses the no-argument createNavigationView, unlike the other screens here, which pass
        // false.
        createNavigationView().setTitle(this, R.string.set_agreement);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    @OnClick({R.id.ll_account_age,R.id.ll_ysi})
    public void onClick(View view){

        // Both keys are read on every click even though only one URL is used, so a value stored
        // elsewhere is picked up on the next tap. The names user and User differ only in case.
        String user = PrefsManager.init().get( "USER_AGREEMENT", "file:///android_asset/privacy_agreement.html");
        String User = PrefsManager.init().get("USER_PRIVACY", "file:///android_asset/privacy_agreement.html");
        // Only the two bound ids are matched, and any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.ll_ysi:
                // ll_ysi opens the USER_PRIVACY URL; ll_account_age opens the USER_AGREEMENT URL.
                HtmlAct.start(context, getString(R.string.user_privacy), User);
                break;
            case R.id.ll_account_age:
                HtmlAct.start(context, getString(R.string.user_agreement), user);
                break;
        }
    }

    @Override
    public int getContentViewRsId() {
        // Layout that must contain tv_agreement, ll_account_age, tv_safe and ll_ysi, the four ids
        // bound in this class.
        return R.layout.activity_agreement;
    }

    @Override
    public void initViews() {

    }

}
