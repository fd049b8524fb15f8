/*
 * Abstract request base; every concrete subclass must supply its URL path.
 */
package com.lib.http.api;

import base.http.api.ApiError;

public abstract class ApiRequest extends ApiError {

    /**
     * 注解或重写
     */
    public abstract String getUrlPath();
}
