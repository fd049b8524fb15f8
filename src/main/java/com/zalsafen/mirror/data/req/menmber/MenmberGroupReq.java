/*
 * Fetches the member group from v1/member/group; only the path is defined, with no parameters.
 */
package com.zalsafen.mirror.data.req.menmber;

import com.lib.http.api.ApiRequest;

/**
 * 获取会员群组（主账号和子账号）
 */
public class MenmberGroupReq extends ApiRequest {
    @Override
    public String getUrlPath() {
        return "v1/member/group";
    }
}
