/*
 * Runs the four-page main screen: a ViewPager filled by MainFragmentAdapter, with a bottom
 * MagicIndicator tab bar bound to it, and TabSwitchEvent posts that can also change the page. At
 * creation it registers Bluetooth and Wi-Fi receivers and then either shows the motion-setting
 * dialog or asks the presenter for user info. initViews schedules a version check 200 ms later and
 * starts a one-second timer that bumps visibleSeconds and posts TimeSecondEvent. Presenter results
 * come back through showVersion and saveUserInfo. onDestroy cancels the timer and unregisters the
 * receivers, and onResume shows a forced-update dialog again if it is no longer showing.
 */
package com.zalsafen.mirror.mvp.ui.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.lib.common.util.EventBusUtils;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.broadcast.BlueBroadcast;
import com.zalsafen.mirror.broadcast.WifiBroadcast;
import com.zalsafen.mirror.connect.MirrorSocketController;
import com.zalsafen.mirror.control.ScanLoginPresenter2;
import com.zalsafen.mirror.data.event.tab.TabSwitchEvent;
import com.zalsafen.mirror.data.event.time.TimeSecondEvent;
import com.zalsafen.mirror.data.resp.Login.UserBaseInfoResp;
import com.zalsafen.mirror.data.resp.home.VersionModel;
import com.zalsafen.mirror.mvp.ui.main.adapter.MainFragmentAdapter;
import com.zalsafen.mirror.mvp.ui.main.fragment.HomeFragment;
import com.zalsafen.mirror.mvp.ui.main.logic.MainContract;
import com.zalsafen.mirror.mvp.ui.main.logic.MainPresenter;
import com.zalsafen.mirror.mvp.ui.main.tab.MainTabNavigatorAdapter;
import com.zalsafen.mirror.utils.DialogMy;
import com.zalsafen.mirror.utils.UiHandler;
import com.zalsafen.mirror.utils.user.UserInfoManager;
import com.zalsafen.mirror.widget.NoScrollViewPager;
import com.zalsafen.mirror.widget.update.UpdateTipDialog;

import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseActivity<MainContract.Presenter> implements MainContract.View2 {
    /**
     * Static, so every instance shares it; it is written only by the timer task on its background
     * thread and this class never resets it.
     */
    public static volatile int visibleSeconds; // 定时器累计的秒数

    /**
     * 每秒发送一次TimeSecondEvent的定时器
     */
    private Timer secondTimer;

    private NoScrollViewPager viewPager;
    private MagicIndicator magicIndicator;
    private MainFragmentAdapter fragmentAdapter;
    private MainTabNavigatorAdapter navigatorAdapter;

    private BlueBroadcast blueBroadcast;
    private WifiBroadcast wifiBroadcast;

    private UpdateTipDialog updateDialog;
    private VersionModel versionModel;

    /**
     * Posted with a delay from initViews; the presenter's answer arrives through showVersion.
     */
    private Runnable refreshRunnable = () -> getPresenter().loadVersion();

    private MirrorSocketController helper;

    /**
     * Extends the scan-login presenter so that mode 1 also broadcasts command 2005 on the event
     * bus; other modes only run the parent behaviour.
     */
    private class ResultCallback extends ScanLoginPresenter2 {
        @Override
        public void setMode(Integer mode) {
            super.setMode(mode);
            // The null check must come first because comparing the Integer with 1 unboxes it and
            // would throw on null.
            if (mode == null) {
                return;
            }
            if (mode == 1) {
                EventBusUtils.post(new EventBusUtils.Events<>(2005));
            }
        }
    }

    private long lastBackTime = 0L;

    /**
     * lastBackTime starts at 0, so the first press always shows the toast. Presses at t=0 and
     * t=600 ms exit, while presses at t=0 and t=1500 ms show the toast again and restart the
     * window.
     */
    public void exitOnDoubleBack() {
        // 处理直接退出的逻辑
        if (System.currentTimeMillis() - lastBackTime > 1000) {
            Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
            lastBackTime = System.currentTimeMillis();
        } else {
            finish();
        }

    }


    /**
     * Command 101 moves to page 2, the plan page, through the same TabSwitchEvent path that
     * onTabSwitchEvent handles, and then flags the home fragment.
     */
    @Override
    public void handleEvent(EventBusUtils.Events events) {
        super.handleEvent(events);
        if (events.cmd == 101) {
            EventBusUtils.post(new TabSwitchEvent(2));
            markHomePlanSet();
        }
    }

    /**
     * getItem(0) returns the adapter's cached HomeFragment and creates it first if it is not yet
     * cached. The guards stop the call when the adapter or the fragment is missing.
     */
    private void markHomePlanSet() {
        if (fragmentAdapter == null) {
            return;
        }
        Fragment fragment = fragmentAdapter.getItem(0);
        if (fragment == null) {
            return;
        }
        if (!(fragment instanceof HomeFragment)) {
            return;
        }
        ((HomeFragment) fragment).markPlanSet();
    }

    /**
     * Missing extras default to 0, so a plain launch falls through to loadUserInfo. The reply to
     * that call reaches saveUserInfo, which checks the same is_setting_motion flag.
     */
    private void checkMotionSetting() {

        Intent intent = getIntent();
        int from = intent.getIntExtra("from", 0);
        if (from == 1) {
            int type = intent.getIntExtra("is_setting_motion", 0);
            if (type == 1) {
                DialogMy.showDialog(this, 4);
            }
        } else {
            getPresenter().loadUserInfo();
        }
    }

    /**
     * 每秒累加计时并发送TimeSecondEvent
     */
    public void startSecondTimer() {
        // The first tick comes after 100 ms and later ticks every 1000 ms, all on the Timer's own
        // thread. TimeSecondEvent is therefore posted off the main thread.
        secondTimer = new Timer();
        secondTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                visibleSeconds++;
                EventBus.getDefault().post(new TimeSecondEvent());
            }
        }, 100, 1000);
    }


    @Override
    public void initViews() {
        // viewPager is assigned here, and initListeners later uses it to set the adapter.
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        magicIndicator = (MagicIndicator) findViewById(R.id.bottom_tl);

        // The navigator adapter holds the pager so that a tap on a tab changes the page.
        // ViewPagerHelper.bind makes the indicator follow swipes and page changes.
        navigatorAdapter = new MainTabNavigatorAdapter(viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        UiHandler.runOnUiThread(refreshRunnable, 200);

        startSecondTimer();
    }

    @Override
    public void initListeners() {
        StatusBarUtil.setDarkStatusBarMode(this, false, true);

        // Depends on viewPager already being set by initViews, so initViews must run before this
        // hook.
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);

    }

    @Override
    public void initData() {

        // Switches the status-bar flag to true only while page 1, the course page, is selected.
        // Every other page gets the false value that was also set in initListeners.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                StatusBarUtil.setDarkStatusBarMode(MainActivity.this, position == 1, true);
            }
        });


    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_main;
    }

    @Override
    public void onClickDispatch(View v) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerBluetoothReceiver();

        checkMotionSetting();

        // Logs the screen width in px and dp using dp = px / (dpi / 160). For example, 1080 px at
        // 480 dpi gives 1080 / 3 = 360 dp.
        LogUtils.e("\u5f53\u524d\u624b\u673a\u6700\u5c0f\u5bbd\u5ea6===>" + String.format("%dPX----%d DP",
                Integer.valueOf(ScreenUtils.getScreenWidth()),
                Integer.valueOf((int) (ScreenUtils.getScreenWidth() / (ScreenUtils.getScreenDensityDpi() / 160f) ) ) ) ) ;

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further TimeSecondEvent posts, but visibleSeconds keeps its value
        // because it is static.
        super.onDestroy();
        if (secondTimer != null) {
            secondTimer.cancel();
        }
        unregisterBluetoothReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts; auto-repeats fall through. Returning
        // true consumes the key, so the default back behaviour never runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exitOnDoubleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both receivers are created and registered together, which lets unregisterBluetoothReceiver
     * guard the pair with the Bluetooth receiver alone.
     */
    private void registerBluetoothReceiver() {
        blueBroadcast = new BlueBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(blueBroadcast, filter);
        wifiBroadcast = new WifiBroadcast();
        IntentFilter wifiFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiBroadcast, wifiFilter);
    }

    private void unregisterBluetoothReceiver() {
        if (blueBroadcast != null) {
            unregisterReceiver(blueBroadcast);
            unregisterReceiver(wifiBroadcast);
        }
    }

    /**
     * Any nonzero is_force value brings the dialog back whenever the screen resumes without it
     * showing. Exceptions are printed and then ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (versionModel == null) {
                return;
            }
            if (versionModel.getIs_force() == 0) {
                return;
            }
            if (isUpdateDialogShowing()) {
                return;
            }
            showUpdateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Skips the call when the requested index is already current.
     */
    @Subscribe
    public void onTabSwitchEvent(TabSwitchEvent event) {
        if (viewPager.getCurrentItem() == event.getIndex()) {
            return;
        }
        viewPager.setCurrentItem(event.getIndex());
    }

    @Override
    public void init() {
        setImmersiveStatusBar(false);
    }

    /**
     * Every version result is stored and shown immediately; the force flag only decides whether
     * the dialog is forced.
     */
    @Override
    public void showVersion(VersionModel data) {
        this.versionModel = data;
        showUpdateDialog();
    }


    /**
     * Reports false until a dialog exists and its inner Dialog has been created.
     */
    private boolean isUpdateDialogShowing() {
        if (updateDialog == null) {
            return false;
        }
        if (updateDialog.getDialog() == null) {
            return false;
        }
        return updateDialog.getDialog().isShowing();
    }

    /**
     * Builds a new dialog each time and replaces the old reference. It is forced only when
     * is_force is exactly 1.
     */
    private void showUpdateDialog() {
        updateDialog = new UpdateTipDialog(versionModel.getIs_force() == 1);
        updateDialog.setData(versionModel);
        updateDialog.show(getSupportFragmentManager(), "bottomShareDialog");
    }

    /**
     * Persists the user info before checking the flag. When the motion-setting flag equals 1, the
     * same dialog 4 is shown as on the intent path.
     */
    @Override
    public void saveUserInfo(UserBaseInfoResp data) {
        if (data == null) {
            return;
        }
        UserInfoManager.saveUserInfo(data);
        if (data.getIs_setting_motion() == 1) {
            DialogMy.showDialog(MainActivity.this, 4);
        }
    }
}
