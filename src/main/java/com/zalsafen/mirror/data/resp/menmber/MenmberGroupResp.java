/*
 * Describes the member group: one main account and a list of sub-accounts, both nested
 * Serializable beans with getters only. join_limit on the main account decides whether another
 * sub-account can be added, and each sub-account's int id is the value a removal through
 * DeleteMenmberIdReq needs.
 */
package com.zalsafen.mirror.data.resp.menmber;

import base.http.api.ApiError;

import java.io.Serializable;
import java.util.List;

/**
 * 会员群组：主账号和子账号列表
 */
public class MenmberGroupResp extends ApiError {
    private MainAccountBean main_account;
    /**
     * sub_account stays null unless the answer fills it, so check for null before counting or
     * listing sub-accounts.
     */
    private List<SubAccountBean> sub_account;

    public MainAccountBean getMain_account() {
        return main_account;
    }

    public List<SubAccountBean> getSub_account() {
        return sub_account;
    }

    public static class MainAccountBean implements Serializable {
        private String nick_name;
        private String phone;
        private String avatar;
        /**
         * 还可添加的子账号数，0时不能添加
         */
        private int join_limit;
        private int remove_limit;

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getJoin_limit() {
            return join_limit;
        }

        public int getRemove_limit() {
            return remove_limit;
        }
    }

    public static class SubAccountBean implements Serializable {
        /**
         * id is an int here while DeleteMenmberIdReq holds its id as a String, so convert it
         * first, for example 12 becomes "12".
         */
        private int id;
        private String nick_name;
        private String phone;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
