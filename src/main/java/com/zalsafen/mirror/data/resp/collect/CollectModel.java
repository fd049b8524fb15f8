/*
 * Carries a single is_collect value as a boxed Integer, which stays null until set.
 */
package com.zalsafen.mirror.data.resp.collect;

import base.http.api.ApiError;

public class CollectModel extends ApiError {
    private Integer is_collect;

    public Integer getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(Integer is_collect) {
        this.is_collect = is_collect;
    }
}
