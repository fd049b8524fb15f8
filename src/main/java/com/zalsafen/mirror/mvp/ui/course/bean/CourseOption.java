/*
 * Only re-types Option and adds no fields or behaviour of its own.
 */
package com.zalsafen.mirror.mvp.ui.course.bean;

import com.zalsafen.mirror.mvp.ui.person.bean.Option;

/**
 * 课程筛选的可选项：id、显示名称与选中状态
 */
public class CourseOption extends Option {
    public CourseOption(String id, String name) {
        super(id, name);
    }
}
