/*
 * Holds a set of app-wide configuration values, one field per key, each read and written through a
 * getter and setter spelled with the key's exact upper-case name. All values are Strings except
 * SERVER_RUN_TIME, which is an int. Nothing here checks or parses the values, so callers receive
 * them exactly as stored, and an unset String reads null.
 */
package com.zalsafen.mirror.data.resp.config;

import base.http.api.ApiError;

public class AppConfigResp extends ApiError {

    private String USER_AGREEMENT;
    private String USER_PRIVACY;
    private String SHOP_PAGE;
    private String SHOP_TAOBAO_PAGE;
    private String SHOP_JD_PAGE;
    /**
     * Kept as a String, so a value with a leading zero or a plus sign, such as 0123, is stored
     * without loss, where an int would drop the leading zero.
     */
    private String CUSTOMER_SERVICE_PHONE;
    /**
     * The only numeric setting; it reads 0 until set, which cannot be told apart from a real value
     * of 0.
     */
    private int SERVER_RUN_TIME;
    private String RESET_MIRROR_WIFI_PAGE;
    private String APP_DEFAULT_PORTRAIT;
    /**
     * A single String rather than a list, so any splitting into separate areas happens in the
     * caller.
     */
    private String AREA_LIST;
    private String MIRROR_HELP_PAGE;
    private String MEMBER_POWER_PAGE;

    public String getMEMBER_POWER_PAGE() {
        return MEMBER_POWER_PAGE;
    }

    public void setMEMBER_POWER_PAGE(String MEMBER_POWER_PAGE) {
        this.MEMBER_POWER_PAGE = MEMBER_POWER_PAGE;
    }

    public String getRESET_MIRROR_WIFI_PAGE() {
        return RESET_MIRROR_WIFI_PAGE;
    }

    public void setRESET_MIRROR_WIFI_PAGE(String RESET_MIRROR_WIFI_PAGE) {
        this.RESET_MIRROR_WIFI_PAGE = RESET_MIRROR_WIFI_PAGE;
    }

    public String getUSER_AGREEMENT() {
        return USER_AGREEMENT;
    }

    public void setUSER_AGREEMENT(String USER_AGREEMENT) {
        this.USER_AGREEMENT = USER_AGREEMENT;
    }

    public String getUSER_PRIVACY() {
        return USER_PRIVACY;
    }

    public void setUSER_PRIVACY(String USER_PRIVACY) {
        this.USER_PRIVACY = USER_PRIVACY;
    }

    public String getSHOP_PAGE() {
        return SHOP_PAGE;
    }

    public void setSHOP_PAGE(String SHOP_PAGE) {
        this.SHOP_PAGE = SHOP_PAGE;
    }

    public String getSHOP_TAOBAO_PAGE() {
        return SHOP_TAOBAO_PAGE;
    }

    public void setSHOP_TAOBAO_PAGE(String SHOP_TAOBAO_PAGE) {
        this.SHOP_TAOBAO_PAGE = SHOP_TAOBAO_PAGE;
    }

    public String getSHOP_JD_PAGE() {
        return SHOP_JD_PAGE;
    }

    public void setSHOP_JD_PAGE(String SHOP_JD_PAGE) {
        this.SHOP_JD_PAGE = SHOP_JD_PAGE;
    }

    public String getCUSTOMER_SERVICE_PHONE() {
        return CUSTOMER_SERVICE_PHONE;
    }

    public void setCUSTOMER_SERVICE_PHONE(String CUSTOMER_SERVICE_PHONE) {
        this.CUSTOMER_SERVICE_PHONE = CUSTOMER_SERVICE_PHONE;
    }

    public int getSERVER_RUN_TIME() {
        return SERVER_RUN_TIME;
    }

    public void setSERVER_RUN_TIME(int SERVER_RUN_TIME) {
        this.SERVER_RUN_TIME = SERVER_RUN_TIME;
    }


    public String getAPP_DEFAULT_PORTRAIT() {
        return APP_DEFAULT_PORTRAIT;
    }

    public void setAPP_DEFAULT_PORTRAIT(String APP_DEFAULT_PORTRAIT) {
        this.APP_DEFAULT_PORTRAIT = APP_DEFAULT_PORTRAIT;
    }

    public String getAREA_LIST() {
        return AREA_LIST;
    }

    public void setAREA_LIST(String AREA_LIST) {
        this.AREA_LIST = AREA_LIST;
    }

    public String getMIRROR_HELP_PAGE() {
        return MIRROR_HELP_PAGE;
    }

    public void setMIRROR_HELP_PAGE(String MIRROR_HELP_PAGE) {
        this.MIRROR_HELP_PAGE = MIRROR_HELP_PAGE;
    }
}
