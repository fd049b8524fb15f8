package com.lib.http.api;

import b.h.a.b_2;

public abstract class ApiRequest extends b_2 {

    /**
     * 注解或重写
     */
    public abstract String getUrlPath();
}
