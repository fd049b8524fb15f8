/*
 * Shows why connecting to the mirror failed. A reason code read from "key_int" picks the message
 * and the button label. In the Wi-Fi mismatch case, the message is built from the mirror's network
 * name and the device name. The button restarts the flow from Step1, and the help link opens the
 * configured web page.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.baseui.ui.html.HtmlAct;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.utils.AppConfigManager;

public class Step5ConnectMirrorFailedActivity extends BaseActivity {


    /**
     * These are the values read from "key_int". Step1 sends no extras, and Step3 sends 2, 3 or
     * none. Any intent without the extra gets 1.
     */
    public final static int REASON_NO_DEVICE = 1;
    public final static int REASON_CONNECT_ERROR = 2;
    public final static int REASON_WIFI_MISMATCH = 3;

    @BindView(R.id.tv_connect_mirror_tip)
    TextView mTvConnectMirrorTip;
    @BindView(R.id.btn_reconnect_mirror)
    Button mBtnReconnectMirror;
    @BindView(R.id.find_device_help_tv)
    TextView mFindDeviceHelpTv;
    @BindView(R.id.no_find_device_tip_tv)
    TextView mNoFindDeviceTipTv;
    @BindView(R.id.ic_mirror_no_found)
    ImageView mIcMirrorNoFound;
    private int failReason;
    /**
     * The initial device name is overwritten in init. getStringExtra returns null when the extra
     * is missing.
     */
    private String wifiName, deviceName = "w400";

    @Override
    public void initViews() {


    }

    @Override
    public void init() {
        // A missing extra gives 1, which is REASON_NO_DEVICE. This happens when Step1 finds no
        // devices and when Step3's BLE connection fails.
        failReason = getIntent().getIntExtra("key_int", 1);
        wifiName = getIntent().getStringExtra("key_string_i");
        deviceName = getIntent().getStringExtra("key_string_ii");
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_connect_mirror_step5_search;
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @OnClick({R.id.find_device_help_tv, R.id.btn_reconnect_mirror})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_device_help_tv:
                // With no app config loaded, the tap does nothing. Otherwise the configured help
                // page opens.
                if (null != AppConfigManager.getAppConfigInfo()) {
                    HtmlAct.start(context, getResources().getString(R.string.mirror_connect_title_five), AppConfigManager.getAppConfigInfo().getMIRROR_HELP_PAGE());
                }
                break;
            case R.id.btn_reconnect_mirror:
                // Restarts the whole flow with a fresh scan and removes this screen from the back
                // stack.
                IntentUtils2.startActivity(context, Step1SearchMirrorActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, R.string.mirror_connect_title_four).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        // Any reason outside 1 to 3 leaves the layout's own text in place.
        switch (failReason) {
            case REASON_NO_DEVICE:
                mTvConnectMirrorTip.setText(R.string.mirror_connect_failed_no_find_device);
                mBtnReconnectMirror.setText(R.string.mirror_return_tip);
                break;
            case REASON_CONNECT_ERROR:
                mTvConnectMirrorTip.setText(R.string.mirror_connect_failed_error);
                mBtnReconnectMirror.setText(R.string.mirror_reconnect_tip);
                break;
            case REASON_WIFI_MISMATCH:
                // The format arguments go in the order device name, then Wi-Fi name. Only Step3's
                // mismatch branch sets both extras.
                mTvConnectMirrorTip.setText(String.format(getString(R.string.mirror_connect_failed_diff_wifi), deviceName, wifiName));
                mBtnReconnectMirror.setText(R.string.mirror_reconnect_tip);
                break;
        }
    }
}
