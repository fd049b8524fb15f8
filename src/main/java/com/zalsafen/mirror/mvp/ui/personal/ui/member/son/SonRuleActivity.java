/*
 * Shows the sub-account rules as a fixed vertical list of four string resources. init creates the
 * adapter. initListeners fills it and attaches it to the RecyclerView, which ButterKnife binds in
 * onCreate. init must therefore run before initListeners, or addData meets a null adapter.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.member.son;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lib.baseui.ui.activity.BaseActivity;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.personal.ui.member.adapter.SonRulAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SonRuleActivity extends BaseActivity {

    @BindView(R.id.rv_collec)
    RecyclerView xRecyclerView;

    SonRulAdapter adapter;

    @Override
    public void initListeners() {
        createNavigationView(false).setTitle(this, R.string.vip_mjmenmberrule);
        // List order is display order, so ruleone, rultoe, rulthree and rulfour become rows 0 to
        // 3.
        List<String> rowsBeans = new ArrayList<>();
        rowsBeans.add(getResources().getString(R.string.vip_ruleone));
        rowsBeans.add(getResources().getString(R.string.vip_rultoe));
        rowsBeans.add(getResources().getString(R.string.vip_rulthree));
        rowsBeans.add(getResources().getString(R.string.vip_rulfour));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // The raw Collection cast passes the String list to the adapter without a generic type
        // check.
        adapter.addData((Collection) rowsBeans);
        xRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills xRecyclerView from the content view. It is null before this line.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        // Must run before initListeners, which calls addData on this adapter.
        adapter = new SonRulAdapter(R.layout.item_son_rule);
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_rule;
    }

    @Override
    public void initViews() {

    }
}
