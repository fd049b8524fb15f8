/*
 * Holds IDs and secrets for third-party login, push and WeChat pay; DEBUG is a compile-time true,
 * so each ternary below always takes its first value.
 */
package com.lib.common.constants;

/**
 * 用于第三方登陆的配置 DEBUG true 为测试，false为发布
 */
public class ResLibConfig {

    public static String PUSH_SECRET  = "YOUR_PUSH_SECRET";
    public static final boolean DEBUG = true;
    /**
     * QQ 第三方登陆
     */
    public static String QQ_APP_ID = DEBUG ? "YOUR_QQ_APP_ID" : "";

    /**
     * 微信第三方登陆
     */
    public static String WX_APP_ID = DEBUG ? "YOUR_WX_APP_ID" : "";
    public static String WX_SECRET = DEBUG ? "YOUR_WX_SECRET" : "";

    /**
     * 微信支付
     */
    public static String WXPAY_APP_ID = "";
}
