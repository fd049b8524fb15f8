/*
 * Adds no fields or methods, so it carries only what ApiError defines.
 */
package com.zalsafen.mirror.data.resp.Login;

import base.http.api.ApiError;

public class UserInfoResp extends ApiError {
}
