/*
 * Lists the membership plans; every price field in an entry is a string, so parse or format it
 * before any arithmetic.
 */
package com.zalsafen.mirror.data.resp.menmber;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

/**
 * 会员套餐列表
 */
public class VipListResp extends ApiError {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * The plan id is a string, the same type VipItemreq.setId takes, so it can be passed
         * straight through.
         */
        private String id;
        private String name;
        private String price;
        private String orig_price;
        private String unit_price;
        /**
         * 1为天，2为月
         */
        private String unit;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getUnit() {
            return unit;
        }
    }
}
