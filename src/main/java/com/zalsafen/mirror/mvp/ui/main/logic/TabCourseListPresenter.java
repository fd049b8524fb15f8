/*
 * Fetches course categories for the course tab and caches the response. disposeAll can then turn
 * that response into filter option lists. Its results depend on loadCourseCategories having
 * succeeded while a view was attached. Until then disposeAll returns null.
 */
package com.zalsafen.mirror.mvp.ui.main.logic;

import com.lib.baseui.mvp.base.BasePresenter;
import com.lib.http.manager.DefaultHttpManager;
import com.lib.http.subscriber.ResponseSubscriber;
import com.zalsafen.mirror.LookupTables;
import com.zalsafen.mirror.data.req.course.CourseTypeReq;
import com.zalsafen.mirror.data.resp.course.CourseCategoryResp;
import com.zalsafen.mirror.data.transmit.CourseAssembleModel;
import com.zalsafen.mirror.mvp.ui.course.bean.CourseOption;

import java.util.ArrayList;
import java.util.List;

public class TabCourseListPresenter extends BasePresenter<CourseListContract.View2> implements CourseListContract.Presenter {

    /**
     * Holds the last response accepted by onSuccess. It is null before the first successful load.
     */
    private CourseCategoryResp courseCategory;

    public CourseAssembleModel disposeAll() {
        // Returns null when nothing has been loaded yet, so callers must handle null.
        if (courseCategory == null) return null;
        List<CourseCategoryResp.CategoryBean> category = courseCategory.getCategory();
        List<CourseCategoryResp.DurationBean> duration = courseCategory.getDuration();
        List<CourseOption> categoryOptions = new ArrayList<>();
        for (CourseCategoryResp.CategoryBean bean : category) {
            // Each server category becomes an option whose id and label are taken straight from
            // the bean.
            categoryOptions.add(new CourseOption(bean.getId(), bean.getName()));
        }
        List<CourseOption> durationOptions = new ArrayList<>();
        for (CourseCategoryResp.DurationBean bean : duration) {
            // Duration options use the numeric time as their label text, so a time of 30 gives the
            // label "30".
            durationOptions.add(new CourseOption(bean.getId(), String.valueOf(bean.getTime())));
        }
        List<CourseOption> levelOptions = new ArrayList<>();
        // Level, charge and yes/no options come from the static LookupTables maps, not from the
        // server. The map's Integer key becomes the option id as a string: key 2 becomes id "2".
        // The options follow the order in which each map iterates its keys.
        for (Integer level : LookupTables.levelNames.keySet()) {
            String name = LookupTables.levelNames.get(level);
            levelOptions.add(new CourseOption(String.valueOf(level), name));
        }
        List<CourseOption> chargeOptions = new ArrayList<>();
        for (Integer charge : LookupTables.chargeNames.keySet()) {
            String name = LookupTables.chargeNames.get(charge);
            chargeOptions.add(new CourseOption(String.valueOf(charge), name));
        }
        List<CourseOption> yesNoOptions = new ArrayList<>();
        for (Integer yesNoKey : LookupTables.yesNoNames.keySet()) {
            String name = LookupTables.yesNoNames.get(yesNoKey);
            yesNoOptions.add(new CourseOption(String.valueOf(yesNoKey), name));
        }

        // The five lists are passed in a fixed order: category, duration, level, charge, yes/no.
        // That order must match CourseAssembleModel's constructor.
        return new CourseAssembleModel(categoryOptions, durationOptions, levelOptions, chargeOptions, yesNoOptions);
    }

    @Override
    public void loadCourseCategories() {
        DefaultHttpManager.getInstance().request(
                new CourseTypeReq(),
                new ResponseSubscriber<CourseCategoryResp>() {
                    @Override
                    public void onSuccess(CourseCategoryResp model) {
                        if (getView() != null) {
                            // The cache is updated only while a view is attached. A response that
                            // arrives after detach leaves disposeAll with the older value, or with
                            // null.
                            courseCategory = model;
                            getView().showCourseTypes(model);
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwable) {
                        if (getView() != null) {
                            // The error code and throwable are not passed on; the view only learns
                            // that loading failed.
                            getView().showLoadError();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
