package com.zalsafen.mirror.data.req.person;

import com.lib.http.api.ApiRequest;

/**
 * 某项身体数据的历史记录，type: 1身高 2体重 3胸围 4腰围 5臀围 6BMI 7静息心率 8最大心率
 */
public class DataReq extends ApiRequest {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getUrlPath() {
        return "v1/user/physical/log";
    }
}
