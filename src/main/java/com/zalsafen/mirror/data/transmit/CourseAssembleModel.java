/*
 * Holds five CourseOption lists whose options each carry a selection flag set through setSelect.
 * The list constructor stores the given lists as they are. The copy constructor reuses the other
 * model's list objects and clears their selections, which clears them in the source too. clone
 * gives the copy its own lists, so selections no longer affect each other.
 */
package com.zalsafen.mirror.data.transmit;

import com.lib.utils.io.SerialCopy;
import com.zalsafen.mirror.mvp.ui.course.bean.CourseOption;

import java.io.Serializable;
import java.util.List;

public class CourseAssembleModel implements Serializable, Cloneable {

    private List<CourseOption> categoryList;
    private List<CourseOption> durationList;
    private List<CourseOption> levelList;
    private List<CourseOption> payList;
    private List<CourseOption> AIList;

    //复用原有列表，并清除其中的选中状态
    public CourseAssembleModel(CourseAssembleModel other) {
        // Only references are copied, so this model and other share the same lists, and the
        // clearing below unselects options in other as well. Every list in other must be non-null,
        // since reset calls isEmpty on it.
        categoryList = other.categoryList;
        durationList = other.durationList;
        levelList = other.levelList;
        payList = other.payList;
        AIList = other.AIList;
        reset(categoryList);
        reset(durationList);
        reset(levelList);
        reset(payList);
        reset(AIList);
    }


    /**
     * Calls setSelect(false) on every option. An empty list is skipped, and a null list throws
     * NullPointerException.
     */
    private void reset(List<CourseOption> list) {
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
        }
    }

    public List<CourseOption> getAIList() {
        return AIList;
    }

    public List<CourseOption> getCategoryList() {
        return categoryList;
    }

    public List<CourseOption> getDurationList() {
        return durationList;
    }

    public List<CourseOption> getLevelList() {
        return levelList;
    }

    public List<CourseOption> getPayList() {
        return payList;
    }

    public void setAIList(List<CourseOption> AIList) {
        this.AIList = AIList;
    }

    public void setCategoryList(List<CourseOption> categoryList) {
        this.categoryList = categoryList;
    }

    public void setDurationList(List<CourseOption> durationList) {
        this.durationList = durationList;
    }

    public void setLevelList(List<CourseOption> levelList) {
        this.levelList = levelList;
    }

    public void setPayList(List<CourseOption> payList) {
        this.payList = payList;
    }


    /**
     * Stores the given lists directly with no copy or reset, so later changes to those lists show
     * through this model.
     */
    public CourseAssembleModel(List<CourseOption> categoryList,
                               List<CourseOption> durationList,
                               List<CourseOption> levelList,
                               List<CourseOption> payList,
                               List<CourseOption> AIList) {
        this.categoryList = categoryList;
        this.durationList = durationList;
        this.levelList = levelList;
        this.payList = payList;
        this.AIList = AIList;
    }

    //各选项列表深拷贝，克隆体的选中状态互不影响
    @Override
    public CourseAssembleModel clone() throws CloneNotSupportedException {
        // super.clone copies only the field references, so each list is then replaced with the
        // result of SerialCopy.deepCopy. Unlike the copy constructor, this clears no selection.
        CourseAssembleModel model = (CourseAssembleModel) super.clone();
        model.categoryList = SerialCopy.deepCopy(categoryList);
        model.AIList = SerialCopy.deepCopy(AIList);
        model.payList = SerialCopy.deepCopy(payList);
        model.levelList = SerialCopy.deepCopy(levelList);
        model.durationList = SerialCopy.deepCopy(durationList);
        return model;
    }
}
