/*
 * Event carrying a course ID and its new collect state. It is built either empty and filled
 * through the setters, or in one step with the two-argument constructor.
 */
package com.zalsafen.mirror.data.event.collect;

import com.zalsafen.mirror.data.event.BaseEvent;

/**
 * @des 课程收藏状态变更
 */
public class CourseCollectStateChange extends BaseEvent {

    // ================================================================================
    // 属性
    // ================================================================================

    private int courseId;       // 课程ID
    private int courseCollectState;     // 收藏状态

    /**
     * Leaves both fields at 0 until the setters are called.
     */
    public CourseCollectStateChange() {

    }

    public int getCourseCollectState() {
        return courseCollectState;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseCollectState(int courseCollectState) {
        this.courseCollectState = courseCollectState;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Sets both fields at once and stores the state value as given, with no range check.
     */
    public CourseCollectStateChange(int courseId, int courseCollectState) {

        this.courseId = courseId;
        this.courseCollectState = courseCollectState;
    }
}
