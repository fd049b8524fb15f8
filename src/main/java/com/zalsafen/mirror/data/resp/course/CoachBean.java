/*
 * Implements Serializable, so it can be written through Java serialization together with the beans
 * that hold it; all fields have getters only.
 */
package com.zalsafen.mirror.data.resp.course;

import java.io.Serializable;

/**
 * 课程或直播的教练
 */
public class CoachBean implements Serializable {
    /**
     * id is a boxed Integer and may be null, so unboxing it into an int throws when it is absent.
     */
    private Integer id;
    private String avatar;
    private String name;
    private String description;

    public Integer getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
