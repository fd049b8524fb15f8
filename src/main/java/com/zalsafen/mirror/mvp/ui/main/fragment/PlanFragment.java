/*
 * Hosts the plan screen as a two-page pager whose page depends on whether the user already has a
 * plan. init creates the fill-in page and the info page once, in that order, and initViews asks
 * the presenter for the current plan. showPlanning then rebuilds the adapter over those two pages
 * and shows page 0 when is_set is 0, or page 1 otherwise. An event with command 101 repeats the
 * load, so the page is chosen again; the other contract callbacks do nothing here.
 */
package com.zalsafen.mirror.mvp.ui.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lib.baseui.mvp.RequiresPresenter;
import com.lib.baseui.ui.fragment.BaseFragment;
import com.lib.common.util.EventBusUtils;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.data.resp.collect.CollectModel;
import com.zalsafen.mirror.data.resp.plan.PlanBasicResp;
import com.zalsafen.mirror.data.resp.plan.PlanCreateResp;
import com.zalsafen.mirror.data.resp.plan.PlanIdStatusResp;
import com.zalsafen.mirror.data.resp.plan.PlanningResp;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicContract;
import com.zalsafen.mirror.mvp.ui.main.fragment.logic.PlanBasicPresenter;
import com.zalsafen.mirror.widget.NoScrollViewPager;

import base.http.api.ApiError;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(PlanBasicPresenter.class)
public class PlanFragment extends BaseFragment<PlanBasicContract.Presenter> implements
        PlanBasicContract.View2 {

    @BindView(R.id.tab_layoust)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView assumes the views were bound
     * first.
     */
    Unbinder unbinder;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Index order matters: position 0 is the fill-in page and position 1 the info page, which
     * matches the setCurrentItem choices in showPlanning.
     */
    private List<BaseFragment> fragments;
    PlanFillinFragment fillinFragment;
    PlanInfoFragment infoFragment;


    @Override
    public int getContentViewRsId() {
        return R.layout.fragment_tab_plan;
    }

    @Override
    public void initViews() {
        // Without a presenter no plan is requested, and the pager stays without an adapter.
        if (getPresenter()!=null){
            getPresenter().loadPlanning();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the layout, so the tab and pager fields
        // are filled from that root.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void initListeners() {

    }

    @Override
    public void init() {
        fragments = new ArrayList<>();
        fillinFragment=new PlanFillinFragment();
        infoFragment=new PlanInfoFragment();
        fragments.add(fillinFragment);
        fragments.add(infoFragment);
    }

    @Override
    protected void tryLoadData() {
        super.tryLoadData();

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {

    }
    @Override
    public void onMessageEvent(EventBusUtils.Events event) {
        super.onMessageEvent(event);
        //101：放弃计划后发出，重新加载计划
        if (event.getCmd() == 101) {
            getPresenter().loadPlanning();
        }
    }
    @Override
    public void handleClick(View view) {

    }

    @Override
    public void showPlanBasic(PlanBasicResp resp) {
    }

    @Override
    public void showPlanning(PlanningResp resp) {
        // A new adapter is built on every plan reply, but getItem returns the same two fragment
        // instances created in init rather than new ones.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }
            @Override
            public BaseFragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        //未设置计划时显示填写页，否则显示计划详情
        if (resp.getIs_set()==0){
            viewPager.setCurrentItem(0);
        }else {
            // Any is_set value other than 0 lands here, not only 1.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void showPlanCreate(PlanCreateResp resp) {
    }

    @Override
    public void showPlanStatus(PlanIdStatusResp resp) {
    }

    @Override
    public void showCollect(CollectModel resp) {
    }

    @Override
    public void showGiveUpResult(ApiError resp) {

    }
}
