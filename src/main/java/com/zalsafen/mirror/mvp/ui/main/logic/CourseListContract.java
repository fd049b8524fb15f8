/*
 * Declares the course-list screen's two halves: a view that shows course categories or a load
 * error, and a presenter that loads those categories.
 */
package com.zalsafen.mirror.mvp.ui.main.logic;

import com.lib.baseui.mvp.MvpContract;
import com.zalsafen.mirror.data.resp.course.CourseCategoryResp;

public interface CourseListContract {
    interface View2 extends MvpContract.MvpView<Presenter> {
        void showCourseTypes(CourseCategoryResp model);
        void showLoadError();
    }

    interface Presenter extends MvpContract.MvpPresenter<View2> {
        void loadCourseCategories();
    }
}
