/*
 * Holds the list of country or region dial codes as AdressBean entries; list stays null unless the
 * answer or setList fills it.
 */
package com.zalsafen.mirror.data.resp.Login;

import com.zalsafen.mirror.data.bean.AdressBean;

import java.util.List;

import base.http.api.ApiError;

/**
 * 国家/地区区号列表
 */
public class AdressResp extends ApiError {
    private List<AdressBean> list;

    public List<AdressBean> getList() {
        return list;
    }

    public void setList(List<AdressBean> list) {
        this.list = list;
    }
}
