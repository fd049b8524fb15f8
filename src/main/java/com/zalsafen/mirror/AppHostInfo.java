/*
 * Supplies host values to the shared library through IHostInfo: the stored context, the token and
 * token type from UserInfoManager, the API base URL and debug flag from AppBuildConfig, and a
 * socket-connected flag kept in SPUtils under "SOCKET_STATUS". setSingleLogin performs a forced
 * logout that runs at most once per two seconds.
 */
package com.zalsafen.mirror;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.lib.common.interfaces.IHostInfo;
import com.lib.common.util.EventBusUtils;
import com.lib.utils.navigation.IntentUtils2;
import com.zalsafen.mirror.mvp.ui.login.LoginActivity;
import com.zalsafen.mirror.service.SocketCommunicationService;
import com.zalsafen.mirror.utils.user.UserInfoManager;

import org.greenrobot.eventbus.EventBus;

public class AppHostInfo implements IHostInfo {

    private Context appContext;

    public AppHostInfo(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public Context getAppContext() {
        return appContext;
    }

    @Override
    public String getToken() {
        return UserInfoManager.getToken();
    }

    @Override
    public String getTokenType() {
        return UserInfoManager.getTokenType();
    }

    /**
     * Starts at 0, so the first call passes the two-second check; it is updated only after a call
     * passes.
     */
    private long lastSingleLoginTime;

    @Override
    public void setSingleLogin() {
        long now = System.currentTimeMillis();
        // Example: calls at 10,000 ms and 11,500 ms differ by 1,500 ms, so the second returns at
        // once.
        if ((now - lastSingleLoginTime) < 2000) {
            return;
        }
        EventBus.getDefault().post(new EventBusUtils.Events(114));
        lastSingleLoginTime = System.currentTimeMillis();
        UserInfoManager.cleanToken();
        UserInfoManager.cleanUserInfo();
        UserInfoManager.setUserBaseInfoStatus(false);

        Intent intent = new Intent(appContext, SocketCommunicationService.class);
        appContext.stopService(intent);
        IntentUtils2.startActivity(getAppContext(), LoginActivity.class);
    }

    @Override
    public void setSocketConnectStatus(boolean isSuccess) {
        SPUtils.getInstance().put("SOCKET_STATUS", isSuccess);
    }

    @Override
    public boolean socketIsConnected() {
        // Reads false when the flag was never written.
        return SPUtils.getInstance().getBoolean("SOCKET_STATUS");
    }

    @Override
    public String getHost() {
        return AppBuildConfig.API_BASE_URL;
    }

    @Override
    public boolean isDebug() {
        return AppBuildConfig.DEBUG;
    }

    private Long cachedTimestamp;
}
