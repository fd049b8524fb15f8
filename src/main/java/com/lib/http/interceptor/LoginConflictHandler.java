/*
 * Treats response codes 100000 through 100006 as a lost login session. For these codes it logs,
 * passes the code and message to the subscriber as an error, and then asks the host to run its
 * single-login handling. Any other code, for example 100007, returns false and is left to the
 * caller.
 */
package com.lib.http.interceptor;

import com.lib.common.host.HostHelper;
import com.lib.common.log.LogUtils;
import com.lib.http.subscriber.ResponseSubscriber;

/**
 * 登录失效处理器
 */
public class LoginConflictHandler implements AuthErrorHandler {
    public static final int CODE_1 = 100000;
    public static final int CODE_2 = 100001;
    public static final int CODE_3 = 100002;
    public static final int CODE_4 = 100003;
    public static final int CODE_5 = 100004;
    public static final int CODE_6 = 100005;
    public static final int CODE_7 = 100006;

    /**
     * 错误码为 {@link #CODE_1} ~ {@link #CODE_7} 时，视为用户在其他设备登录或token过期，
     * 通知订阅者并触发单点登录处理
     * @return true 处理错误码  false 忽略不处理
     */
    @Override
    public boolean handleError(int code, String message,ResponseSubscriber subscriber) {
        if (CODE_1 == code
                || CODE_2 == code
                || CODE_3 == code
                || CODE_4 == code
                || CODE_5 == code
                || CODE_6 == code
                || CODE_7 == code) {
            LogUtils.e("http======用户在其他设备登录" + "  或  token过期 ");
            // The subscriber may be null, and the host is told about the lost login either way.
            if (subscriber != null) {
                subscriber.onError(code, new Throwable(message));
            }
            HostHelper.getInstance().setSingleLogin();
            return true;
        }
        return false;
    }
}
