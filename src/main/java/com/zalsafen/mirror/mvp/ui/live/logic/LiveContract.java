/*
 * Declares the view and presenter interfaces for the live-course screens: a paged course list, a
 * list item pair built on the shared list contract, and a finish screen that loads a course
 * result, ranks heart-rate sections and deletes a sport record. Each view interface is typed to
 * its presenter and each presenter to its view through the MVP base interfaces.
 */
package com.zalsafen.mirror.mvp.ui.live.logic;

import com.lib.baseui.mvp.MvpContract.MvpPresenter;
import com.lib.baseui.mvp.MvpContract.MvpView;
import com.lib.baseui.mvp.list.ListContract;
import com.zalsafen.mirror.data.resp.course.LiveCourseResp;
import com.zalsafen.mirror.mvp.ui.live.bean.CourseFinishBean;

import java.util.List;

public interface LiveContract {

    interface ListView2 extends MvpView<ListPresenter>{

        void showList(List<LiveCourseResp> list);

        void showError(Throwable ex);
    }

    interface ListPresenter extends MvpPresenter<ListView2>{

        void loadList(int page);
    }

    interface LiveItemView extends ListContract.ListView2<LiveCourseResp>{

    }

    interface LiveItemPresenter extends ListContract.ListPresenter {

    }

    interface FinishView extends MvpView<FinishPresenter> {

        void showFinishResult(CourseFinishBean resp);

        void showHeartRates(List<CourseFinishBean.HeartRateSectionBean> rates);

        void showError(Throwable ex);

        void onDeleteSuccess();
    }

    interface FinishPresenter extends MvpPresenter<FinishView> {

        void loadFinish(int id);

        /**
         * LiveFinishPresenter sorts this list in place, sets a progress on each entry and hands
         * the same list back through FinishView.showHeartRates.
         */
        void computeHeartRateProgress(List<CourseFinishBean.HeartRateSectionBean> rates);

        void deleteSports(int sport_id);
    }
}
