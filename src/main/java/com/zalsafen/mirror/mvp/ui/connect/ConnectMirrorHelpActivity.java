/*
 * Shows a help screen for connecting the mirror. It inflates activity_connect_mirror_help and sets
 * a titled navigation bar whose back button carries a close icon; the other lifecycle hooks are
 * empty, so the screen holds no state and takes no input.
 */
package com.zalsafen.mirror.mvp.ui.connect;

import android.view.View;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;

public class ConnectMirrorHelpActivity extends BaseActivity {

    @Override
    public void init() {

    }

    @Override
    public void initListeners() {
        createNavigationView().setTitleResWithBack(this, R.string.mirror_connect_title_five)
                .setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_connect_mirror_help;
    }
}
