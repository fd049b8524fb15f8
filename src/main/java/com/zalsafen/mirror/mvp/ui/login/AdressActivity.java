/*
 * Screen for picking a region code from a list passed in by the caller. initListeners reads the
 * serialized response from the intent extra "key_bean" and fills the adapter. Tapping a row stores
 * that row's code and regex and marks it as the only checked row. The confirm button returns both
 * values to the caller with result code 2.
 */
package com.zalsafen.mirror.mvp.ui.login;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.bean.AdressBean;
import com.zalsafen.mirror.data.resp.Login.AdressResp;
import com.zalsafen.mirror.mvp.ui.login.adapter.AdresslistAdapter;
import com.zalsafen.mirror.mvp.ui.login.logic.AdressContract;
import com.zalsafen.mirror.mvp.ui.login.logic.AdressPresenter;

import java.util.Collection;
import java.util.List;

@RequiresPresenter(AdressPresenter.class)
public class AdressActivity extends BaseActivity<AdressContract.Presenter>
        implements AdressContract.View2 {
    /**
     * Taken from the intent's response; the click handler looks rows up by position here, so it
     * must stay in the same order as the adapter data.
     */
    List<AdressBean> adressList;
    @BindView(R.id.adress_rcy)
    RecyclerView adressRcy;
    private AdresslistAdapter adapter;
    /**
     * Default code returned if the user confirms without choosing a row; regex stays null in that
     * case.
     */
    int code = 86;
    private String regex;
    private AdressResp resp;

    public void setAdapterData() {
        // The raw Collection cast lets the list of beans go into the adapter's addData call.
        adapter.addData((Collection) adressList);
        // Each tap keeps the chosen code and regex in fields so the confirm button can return them
        // later.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AdressBean adressBean = adressList.get(position);
            code = adressBean.getCode();
            regex = adressBean.getRegex();


            // Clearing every other row keeps at most one row checked, and the full refresh redraws
            // all check marks.
            for (int i = 0; i < adressList.size(); i++) {
                if (i == position) {
                    adressList.get(i).setCheck(true);
                } else {
                    adressList.get(i).setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();

        });


    }

    @Override
    public void showAddresses(AdressResp resp) {
        // Only logs; the list on screen comes from the intent extra read in initListeners, not
        // from this callback.
        Log.e("tag", "==++++++++++++++++=adress");
    }

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adressRcy.setLayoutManager(linearLayoutManager);
        adapter = new AdresslistAdapter(R.layout.item_adress);
        adressRcy.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        createNavigationView().setBackButton(this).setImageRes(R.id.navigation_back_btn, R.mipmap.ic_close_black);
        Intent intent = getIntent();
        resp = (AdressResp) intent.getSerializableExtra("key_bean");
        // Without the extra there is nothing to pick from, so the screen closes at once and sets
        // no result.
        if (resp == null) {
            finish();
            return;
        }

        adressList = resp.getList();
        // A null or empty list leaves the adapter empty and sets no click listener.
        if (adressList != null && adressList.size() > 0) {
            setAdapterData();

        }
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_adress;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.andress_sure_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.andress_sure_btn:
                Intent data = new Intent();
                data.putExtra("adress", code);
                data.putExtra("regex", regex);
                // The caller reads result code 2 together with the extras "adress" (the int code)
                // and "regex".
                setResult(2, data);
                finish();
                break;
        }
    }

    /**
     * Bound by the generated binding class together with the click handler above.
     */
    @BindView(R.id.andress_sure_btn)
    Button andressSureBtn;

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void init() {

    }
}
