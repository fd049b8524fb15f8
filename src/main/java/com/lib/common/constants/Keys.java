package com.lib.common.constants;

/**
 * 用于跳转携带 All key used by the bundle or shared preference, event bus.
 */
public interface Keys {

    /**
     * Bundle keys must be identical on the sending and receiving side; the _I, _II and _III
     * suffixes only keep keys distinct when one bundle carries several values of the same kind.
     */
    String KEY_DOUBLE = "key_double";
    String KEY_DOUBLE_I = "key_double_i";
    String KEY_STRING = "key_string";
    String KEY_STRING_I = "key_string_i";
    String KEY_BEAN = "key_bean";
    String KEY_BEAN_I = "key_bean_i";
    String KEY_BEANS = "key_beans";
    String KEY_STRING_II = "key_string_ii";
    String KEY_BEAN_II = "key_bean_ii";
    String KEY_STRING_III = "key_string_iii";
    String KEY_INT = "key_int";
    String KEY_INT1 = "key_int1";
    String KEY_IS_LIKE = "is_like";
    String KEY_BOOLEAN = "key_boolean";
    String KEY_BOOLEAN_I = "key_boolean_i";
    /**
     * These are taskType values for Events, separate from the cmd numbers further down.
     */
    int TASK_PIC_UPLOAD = 2;
    int TASK_COVER_PIC_UPLOAD = 4;
    int KEY_REFRESH_ADDRESS_LIST = 2012; //刷新地址
    int KEY_FILL_ADDRESS_ID = 2013; //传递地址ID
    int KEY_TO_PUBLISH_PIC = 2014; //添加图片 or 拍照
    int KEY_EDIT_PIC_FINISH = 2015; //图片编辑完毕
    int KEY_REFRESH_CONFIRM_ORDER_DEFAUTL_ADDRESS = 2016; //刷新默认地址
    /**
     * The three WeChat payment results use separate codes, 2005 to 2007, so a subscriber can tell
     * which purchase flow finished.
     */
    int KEY_PAY_WX_SUCCESS_FULLY = 2005; //充值成功
    int KEY_PAY_WX_SUCCESS_BUY_COINS = 2006; //充值成功
    int KEY_PAY_WX_SUCCESS_BUY_PRODUCT = 2007; //充值成功
    int CAN_SHOW_COMMENT = 3; //是否能够查看评论
    int ONLY_VIDEO = 1; //本地视频
    int ONLY_PIC = 2; //本地图片
    int SHOW_PIC_AND_PRE = 4; //显示大图

    /**
     * Subscribers branch on these cmd integers alone, so a new command needs a number not already
     * used here.
     */
    int KEY_CMD_PERMISSION = 111; //权限结果返回
    int KEY_CREATE_PLAN_SUCCESS = 101; //新建计划成功
    int KEY_CREATE_PLANID_SUCCESS = 110; //新建计划生成计划id成功


    // socket连接状态改变
    int KEY_SOCKET_CONNECT_STATUS_CHANGED = 102;
    int KEY_CMD_LOGIN_SUCCESS = 113;//登录成功
    int KEY_CMD_EXIT_SUCCESS = 114;//退出登录成功
    int KEY_CMD_PAYMENT_SUCCESS = 115;//支付成功
    int KEY_CMD_REFRESH_MY_USERINFO = 116;//更新头像昵称简介
    int KEY_CMD_CLOSE_LOGIN_ACTIVITY = 117;//关闭登录
    int KEY_CMD_CLOSE_SET_ACTIVITY = 118;//关闭设置界面
    int KEY_CMD_LOGOUT_ACCOUNT = 119;//注销
    int KEY_CMD_SWITCH_PARENTING_TAB = 120;//切换育儿首页
    int KEY_CMD_SWITCH_MESSAGE_TAB = 121;//切换消息页
    int KEY_CMD_REFRESH_MESSAGE_LIST_DATA = 122;//刷新消息列表
    int KEY_CMD_REFRESH_UNREAD_MESSAGE_COUNT = 123;//刷新未读消息数量
    int KEY_CMD_REFRESH_MY_COINS_COUNT = 124;//刷新金币数量
    int KEY_CMD_REFRESH_ORDER_LIST_ALL = 126;//刷新全部订单数据
    int KEY_CMD_CONFIRM_RECEIVE_PRODUCT = 127;//确认收货
    int KEY_CMD_REFRESH_SHOPCART_COUNT = 128;//刷新购物车数量
    /**
     * 1200 lies outside the 113 to 128 run used by the other commands.
     */
    int KEY_CMD_SWITCH_HOME_TAB = 1200;//切换首页
    int KEY_CMD_NETWORK_CONNECTION_SUCCESS = 3002;   //网络已连接成功
    int KEY_CMD_NO_NETWORK = 3001;    //没有网络
    int KEY_CMD_HIDDEN_DIALOG = 0x01;    //隐藏dialog
}
