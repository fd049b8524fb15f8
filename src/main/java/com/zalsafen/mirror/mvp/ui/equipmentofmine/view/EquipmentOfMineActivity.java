/*
 * Shows whether the mirror is connected and lets the user continue from there. init creates the
 * socket controller, and initListeners sets the title and picks the status text from isConnected.
 * A network change re-runs initListeners to refresh that text. Tapping the equipment row opens the
 * detail screen when connected, or the controller's search page otherwise, and onDestroy releases
 * the controller.
 */
package com.zalsafen.mirror.mvp.ui.equipmentofmine.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.connect.MirrorSocketControllerImpl;

/**
 * 连接我的镜子
 */

public class EquipmentOfMineActivity extends BaseActivity {
    @BindView(R.id.tv_equipment_name)
    TextView tvEquipmentName;
    @BindView(R.id.tv_state_connect)
    TextView tvStateConnect;
    @BindView(R.id.ll_connect_equipment)
    LinearLayout llConnectEquipment;

    /**
     * Created in init; initListeners and onClick both call it, so init must have run before either
     * of them.
     */
    private MirrorSocketController presenter3;

    @Override
    protected void onNetworkChanged(boolean networkAvailable) {
        super.onNetworkChanged(networkAvailable);
        // Re-running the setup keeps the status text in step with the connection after a network
        // change.
        initListeners();
    }

    @Override
    public int getContentViewRsId( ) {
        return R.layout.activity_equipment_of_mine;
    }

    @Override
    public void init( ) {
        presenter3 = new MirrorSocketControllerImpl(context);
    }

    @Override
    public void initListeners( ) {
        createNavigationView( false ).setTitle( this, getString(R.string.equipment_of_mine) );
        if (presenter3.isConnected()) {//已经连接成功
            tvStateConnect.setText(R.string.state_of_connect);
        } else {
            tvStateConnect.setText(R.string.state_of_no_connect);
        }
    }

    @Override
    public void initViews( ) {

    }

    @Override
    public void initData( ) {
    }

    @Override
    public void onClickDispatch( View triggerView ) {

    }

    @Override
    @OnClick({R.id.ll_connect_equipment})
    public void onClick( View v ) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_connect_equipment:
                // Connection state is checked again at tap time, so the choice can differ from the
                // displayed text if the state changed since the last refresh.
                if (presenter3.isConnected()) {
                    //跳转详情页连接
                    EquipmentOfMineDetailActivity.start(this);
                } else {
                    //打开重新连接镜子的界面
                    presenter3.openSearchPage();
                }
                break;
        }
    }

    @Override
    protected void onDestroy( ) {
        // Guarded in case the screen is destroyed before init created the controller.
        if (presenter3 != null) {
            presenter3.destroy();
        }
        super.onDestroy();
    }
}
