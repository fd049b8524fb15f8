/*
 * Fetches the app configuration from v1/config; the request holds no fields.
 */
package com.zalsafen.mirror.data.req.config;

import com.lib.http.api.ApiRequest;

/**
 * 应用配置
 */
public class AppConfigReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/config";
    }
}
