/*
 * Fills the list screen with six default-constructed CourseResp items on every load, without
 * sending any request.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.logic;

import com.lib.baseui.mvp.list.ListContract;
import com.lib.baseui.ui.mvp.list.presenter.AbsListPresenter;
import com.zalsafen.mirror.data.resp.course.CourseResp;

import java.util.ArrayList;
import java.util.List;

public class CollectListPresenter extends AbsListPresenter<ListContract.ListView2<CourseResp>> implements ListContract.ListPresenter {

    @Override
    public void loadData(boolean isRefresh) {

        List<CourseResp> resps = new ArrayList<>();
        resps.add(new CourseResp());
        resps.add(new CourseResp());
        resps.add(new CourseResp());
        resps.add(new CourseResp());
        resps.add(new CourseResp());
        resps.add(new CourseResp());
        // isRefresh is passed through to onDataLoaded unchanged, so a refresh and a later page
        // both receive the same six items.
        onDataLoaded(isRefresh, resps);

    }


}
