/*
 * Shows a list screen on top of the base RecyclerView activity, which gets its layout id, list id
 * and adapter from the overrides here. initViews sets the title, binds the adapter and fills it
 * with items, and initData makes the filter button visible.
 */
package com.zalsafen.mirror.mvp.ui.course;

import android.view.View;

import com.lib.baseui.activity.StatusBarUtil;
import com.lib.baseui.ui.activity.BaseRecyclerViewActivity;
import com.lib.baseui.ui.adapter.recycler.BaseRecyclerViewAdapter;
import com.zalsafen.mirror.R;
import com.zalsafen.mirror.mvp.ui.course.adapter.CourseCategoryListAdapter;

public class CourseCategoryListActivity extends BaseRecyclerViewActivity {

    @Override
    public BaseRecyclerViewAdapter createAdapter() {
        return new CourseCategoryListAdapter(context);
    }

    @Override
    public void initData() {
        setVisibility(R.id.filter_btn, View.VISIBLE);
    }

    @Override
    public void initViews() {
        createNavigationView().setTitle(this,"力量课程表");
        bindAdapter();
        // Fills the list with ten bare Object entries, so this screen loads no data of its own.
        for (int i=0;i<10;i++){
            adapter.appendItem(new Object());
        }
    }

    @Override
    public void onClickDispatch(View v) {

    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarColorRes(this, R.color.white);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.recyclerView;
    }

    @Override
    public int getContentViewRsId() {
        return R.layout.activity_recyclerview;
    }
}
