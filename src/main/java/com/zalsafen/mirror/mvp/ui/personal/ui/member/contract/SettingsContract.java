package com.zalsafen.mirror.mvp.ui.personal.ui.member.contract;

import android.content.Context;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.config.AppConfigResp;
import com.zalsafen.mirror.data.resp.mine.MineResp;

import base.http.api.ApiError;

import java.util.HashMap;

/**
 * Declares the settings screen contract. The presenter loads settings, submits changed key and
 * value pairs, applies a setting by type and checks for updates. The view receives the config, the
 * account data, errors and toast messages.
 */
public interface SettingsContract {
    interface SettingsPresenter extends MvpContract.MvpPresenter<SettingsView> {
        void applySetting(String type, Context context);

        void checkUpdate();

        void loadSettings();

        void submitSettings(HashMap<String, String> map);
    }

    interface SettingsView extends MvpContract.MvpView<SettingsPresenter> {
        void onConfigLoaded(AppConfigResp resp);

        void onError(ApiError e);

        void onMineLoaded(MineResp mineResp);

        void showToast(String msg);
    }
}
