/*
 * A selectable list item: id and name are fixed at construction, while the selected flag and the
 * date can change later.
 */
package com.zalsafen.mirror.mvp.ui.person.bean;

import java.io.Serializable;

/**
 * 可选项：id、显示名称与选中状态，日期选项另带日期
 */
public class Option implements Serializable {
    private String id;
    private String name;
    /**
     * False until setSelect is called.
     */
    private boolean select;
    /**
     * Null unless setDate is called.
     */
    private String date;

    public Option(String id, String name) {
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
