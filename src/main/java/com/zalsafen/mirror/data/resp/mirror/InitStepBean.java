package com.zalsafen.mirror.data.resp.mirror;

import base.http.api.ApiError;

/**
 * One row of the mirror setup list: its title and its status, 0 waiting, 1 running, 2 done,
 * 3 failed.
 */
public class InitStepBean extends ApiError {
    private String title;
    private int status;

    public InitStepBean(String title) {
        this(title, 0);
    }

    public InitStepBean(String title, int status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
