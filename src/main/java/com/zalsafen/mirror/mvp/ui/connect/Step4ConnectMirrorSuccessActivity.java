/*
 * Shows the connection-success screen, then after a fixed delay opens DistributionNetActivity with
 * the same extras this screen received. Connection status events 2 and 3 close it, and 0 and 1 are
 * ignored.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.view.View;

import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.event.connect.BleMirrorConnectStatusEvent;

import org.greenrobot.eventbus.Subscribe;

public class Step4ConnectMirrorSuccessActivity extends BaseActivity {


    @Override
    public void initViews() {

    }

    @Override
    public void init() {
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_connect_mirror_step4_search;
    }

    @Override
    public void onClickDispatch(View v) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        createNavigationView().setTitle(this, R.string.mirror_connect_title_three).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        // The delay is 3000 ms. The device from Step3 is passed on to the next screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getIntent().getExtras() copies every extra, including the "key_bean" device,
                // into the next screen. This activity is not finished after the launch.
                IntentUtils2.startActivity(context, DistributionNetActivity.class, getIntent().getExtras());
            }
        }, 3000);
    }

    @Subscribe
    public void onBleMirrorConnectEvent(BleMirrorConnectStatusEvent event) {
        // This has the same status handling as Step2 and Step3, where 2 and 3 close the screen.
        int connectStatus = event.getConnectStatus();
        switch (connectStatus) {
            case 0:
            case 1:
                break;
            case 2:
                finish();
                break;
            case 3:
                finish();
                break;
        }
    }
}
