/*
 * Member benefits: a list of name and icon pairs plus one image address explaining them, all with
 * getters only.
 */
package com.zalsafen.mirror.data.resp.mine;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

/**
 * 会员权益：权益图标列表和权益说明图
 */
public class BenefitsResp extends ApiError {
    private List<ListBean> list;
    /**
     * benefits_img is a single address, separate from the icons in list, and stays null unless the
     * answer fills it.
     */
    private String benefits_img;

    public List<ListBean> getList() {
        return list;
    }

    public String getBenefits_img() {
        return benefits_img;
    }

    public static class ListBean implements Serializable {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
