/*
 * Collects Wi-Fi credentials for a mirror device found over Bluetooth LE and passes them to the
 * initialization screen. init reads the BleDevice from the intent, and initListeners then shows
 * the phone's current SSID and the device MAC, so init must run first. Tapping next sends the name
 * and password in a Bundle to InitMirrorActivity and closes this screen. A connection-status event
 * with status 2 or 3 also closes it.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.data.BleDevice;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.BleMirrorController;
import com.zalsafen.mirror.connect.BleMirrorControllerImpl;
import com.zalsafen.mirror.data.event.connect.BleMirrorConnectStatusEvent;
import com.zalsafen.mirror.widget.WifiUtils;

import org.greenrobot.eventbus.Subscribe;

public class DistributionNetActivity extends BaseActivity {
    @BindView(R.id.tv_next_step_btn)
    TextView mTvNextStepBtn;
    @BindView(R.id.tv_mirror_device_mac_address)
    TextView mTvMirrorDeviceMacAddress;
    @BindView(R.id.tv_input_wifi_name)
    TextView mTvInputWifiName;
    @BindView(R.id.ll_input_wifi_container)
    LinearLayout mLlInputWifiContainer;
    @BindView(R.id.et_input_password)
    EditText mEtInputPassword;
    @BindView(R.id.iv_input_password_status)
    ImageView mIvInputPasswordStatus;

    private BleDevice device;
    private BleMirrorController connector;

    /**
     * True while the password is shown as plain text; the status icon flips it.
     */
    boolean passwordVisible = false;

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, getString(R.string.mirror_distribution_net_title));

        mTvInputWifiName.setText(WifiUtils.getWifiSsid());
        // device must already be set by init; its MAC fills the address label.
        mTvMirrorDeviceMacAddress.setText(getString(R.string.mirror_device_mac_address, device.getMac()));
    }

    @Override
    public void initData() {

    }

    /**
     * Runs only while the activity is registered with EventBus. Statuses 0 and 1 change nothing, 2
     * and 3 close the screen, and any other value matches no case.
     */
    @Subscribe
    public void onBleMirrorConnectEvent(BleMirrorConnectStatusEvent event) {
        switch (event.getConnectStatus()) {
            case 0:
            case 1:
                break;
            case 2:
            case 3:
                finish();
                break;
        }
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_mirror_distribution_net;
    }

    @Override
    protected void onDestroy() {
        // connector is null if init never ran, so it is checked before destroy, and it is released
        // before the base teardown.
        if (connector != null) {
            connector.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        // The BleDevice must arrive under key_bean, because initListeners reads its MAC without a
        // null check.
        device = getIntent().getParcelableExtra("key_bean");
        connector = new BleMirrorControllerImpl(context);
    }

    @OnClick({R.id.tv_next_step_btn, R.id.iv_input_password_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step_btn:
                // The name comes from the label filled with the current SSID, not from typed
                // input.
                String wifiName = mTvInputWifiName.getText().toString();
                String password = mEtInputPassword.getText().toString();
                Bundle bundle = new Bundle();
                // These keys must match the ones InitMirrorActivity.init reads: key_string_i for
                // the name, key_string_ii for the password.
                bundle.putString("key_string_i", wifiName);
                bundle.putString("key_string_ii", password);
                IntentUtils2.startActivity(context, InitMirrorActivity.class, bundle);
                finish();
                break;
            case R.id.iv_input_password_status:
                passwordVisible = !passwordVisible;
                // Changing the input type can move the cursor, so its position is saved first.
                int pos = mEtInputPassword.getSelectionStart();
                if (passwordVisible) {
                    //显示密码
                    mEtInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //否则隐藏密码
                    mEtInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back where it was; for example, a cursor at 4 in an
                // eight-character password stays at 4.
                mEtInputPassword.setSelection(pos);
                break;
        }
    }
}
