package com.zalsafen.mirror.data.resp.person;

import base.http.api.ApiError;

/**
 * A training duration option; select is local selection state only.
 */
public class Duration extends ApiError {
    private int id;
    private String name;
    private boolean select;

    public int getId() {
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
