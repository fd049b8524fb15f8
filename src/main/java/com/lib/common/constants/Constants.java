/*
 * Shared constants: screen-name labels, an alias type, a public array of three remote image
 * addresses, and countdown lengths in seconds read by other screens.
 */
package com.lib.common.constants;

public class Constants {
    public static final String SHOPMALLFRAGMENT = "ShopMallFragment";
    public static final String BUYGOLDCOINACTIVITY = "BuyGoldCoinActivity";
    public static final String ORDERCONFIRMACTIVITY = "OrderConfirmActivity";
    public static final String KNOWLEDGECONFIRMACTIVITY = "KnowledgeConfirmActivity";   //确认订单界面
    public static final String GIVINGMONEYACTIVITY = "GivingMoneyActivity";
    public static final String ALIAS_TYPE = "XQX";
    /**
     * 充值页面上一个页面的位置 微信回调时候使用
     */
    public static String wxPayPos;

    /**
     * A public non-final array, so any caller can replace it or its elements and every later
     * reader sees the change.
     */
    public static String [] names = new String[] {"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1547198600&di=33baaa8286f619fa0a42d06f96be174b&imgtype=jpg&er=1&src=http%3A%2F%2Fpic21.nipic.com%2F20120518%2F9079390_121503598159_2.jpg",
    "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1546603882013&di=e56824ecfaa68232359ab69263a5bfc9&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fdc2bffb262eab801646348ebacaa899f7786670f3c1fb-ZSyM5d_fw658",
    "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1546603882012&di=39bc6671dfdfef5386ee380bfa0c0b21&imgtype=0&src=http%3A%2F%2Fhbimg.b0.upaiyun.com%2Fa09289289df694cd6157f997ffa017cc44d4ca9e288fb-OehMYA_fw658"};

        /**
         * Public and not final, so a change here affects every later countdown that reads it.
         */
        public static long COUNT_DOWN = 60;//初始获取验证码总时间s

        /**
         * 秒
         */
        public static long COUNT_DOWNS = 5;
}
