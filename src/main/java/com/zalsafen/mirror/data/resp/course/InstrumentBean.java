/*
 * Holds one instrument a course needs, its icon and name, with setters as well as getters;
 * InstrumentResp extends it without adding fields.
 */
package com.zalsafen.mirror.data.resp.course;

import java.io.Serializable;

/**
 * 课程所需器械
 */
public class InstrumentBean implements Serializable {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
