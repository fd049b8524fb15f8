package com.zalsafen.mirror.mvp.ui.course.bean;

import java.io.Serializable;

/**
 * 课程筛选的可选项：id、显示名称与选中状态
 */
public class CourseOption implements Serializable {
    private String id;
    private String name;
    private boolean select;

    public CourseOption(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
