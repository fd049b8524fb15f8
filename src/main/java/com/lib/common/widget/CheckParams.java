/*
 * Validates user input for account forms such as login, registration, password changes, nickname
 * and signature. A CheckParams is filled through CheckParamsBuilder and checked with pass(action),
 * where action picks which fields must be valid. Every failed check shows a toast with the reason
 * and makes pass return false. The private and phone/code helpers use the opposite sense: they
 * return true when the value is bad.
 */
package com.lib.common.widget;

import android.text.TextUtils;

import com.lib.common.util.IRegex;
import com.lib.common.util.Tools;

public class CheckParams {


    public static final int CHECK_NICK_NAME = 0x007;//设置昵称

    public static final int CHECK_PHONE_LOGIN = 0x002;//登录
    public static final int CHECK_REG = 0x008;//注册

    public static final int CHECK_VERIFY = 0x001;//验证码
    public static final int CHECK_SMS_LOGIN = 0x003;// 验证码 登录

    public static final int CHECK_FORGET_PWD = 0x004;//忘记才密码
    public  static final int  CHECK_MODIFY_PWD = 0x005; //修改密码

    /**
     * CHECK_ALL is passed to showTips, whose default case checks phone, verification code and
     * password.
     */
    public static final int CHECK_ALL = 0x000;
    public static final int CHECK_SIGN = 0x006;//设置签名

    public  String nickname;
    public   String sign;
    private String phone;
    private String password;
    private String old_password;
    private String code;
    private String invite;

    private CheckParams(CheckParamsBuilder builder) {
        this.phone = builder.phone;
        this.password = builder.password;
        this.code = builder.code;
        this.invite = builder.invite;
        this.old_password = builder.old_password;
        this.sign = builder.sign;
        this.nickname = builder.nickname;

    }


    //password
    private boolean pwdCheck() {
        if (TextUtils.isEmpty(password)) {
            Tools.showToast("密码不能为空");
            return true;
        } else if (!IRegex.pwdCheck(password)) {
            Tools.showToast("密码规则6-16位数字和字母");
            return true;
        }
        return false;
    }

    /**
     * Same rules as pwdCheck with a different failure message; used for phone-and-password login.
     */
    private boolean pwdCheckII() {
        if (TextUtils.isEmpty(password)) {
            Tools.showToast("密码不能为空");
            return true;
        } else if (!IRegex.pwdCheck(password)) {
            Tools.showToast("密码输入错误(6-16位,字母+数字)");
            return true;
        }
        return false;
    }

    public boolean pass() {
        return pass(CHECK_ALL);
    }


    /**
     * Nickname and signature actions check only their own field. CHECK_VERIFY checks only the
     * phone. CHECK_MODIFY_PWD checks only that old and new passwords are non-empty, with no format
     * rule. CHECK_REG and every other action go through the branches below or showTips.
     */
    public boolean pass(int action) {
        if (action == CHECK_NICK_NAME) {
            if (TextUtils.isEmpty(nickname)) {
                Tools.showToast("昵称能不为空");
                return false;
            } else {
                return true;
            }
        }
        if (action == CHECK_SIGN) {
            if (TextUtils.isEmpty(sign)) {
                Tools.showToast("签名不能为空");
                return false;
            } else {
                return true;
            }
        }
        if (action == CHECK_ALL) {
            return showTips(action);
        } else if (action == CHECK_VERIFY) {
            return !phoneCheck();
        } else if (action == CHECK_MODIFY_PWD) {
            if (TextUtils.isEmpty(old_password)) {
                Tools.showToast("旧密码不能为空");
                return false;
            } else if (TextUtils.isEmpty(password)) {
                Tools.showToast("新密码不能为空");
                return false;
            }

        } else if (action == CHECK_REG) {
            if (phoneCheck()) {
                return false;
            } else if (TextUtils.isEmpty(password)) {
                Tools.showToast("密码不能为空");
                return false;
            } else if (TextUtils.isEmpty(code)) {
                Tools.showToast("再次输入密码不能为空");
                return false;
            } else if (!password.equals(code)) {
                Tools.showToast("两次输入密码不一致");
                return false;
            }
        } else {
            return showTips(action);
        }

        return true;
    }

    /**
     * Returns true on failure after a toast; only the leading "1" and a length of exactly 11
     * characters are checked.
     */
    public boolean phoneCheck() {

        if (TextUtils.isEmpty(phone)) {
            Tools.showToast("手机号不能为空");
            return true;
        } else if (!phone.startsWith("1") || 11 != phone.length()) {
            Tools.showToast("手机号格式错误");
            return true;
        }

        return false;
    }

    /**
     * Unlike the helpers, returns true when everything passes; the phone is always checked first.
     */
    public boolean showTips(int action) {
        if (phoneCheck()) {
            return false;
        }
        switch (action) {

            case CHECK_PHONE_LOGIN:// phone password verify
                if (pwdCheckII()) {
                    return false;
                }
                break;
            case CHECK_SMS_LOGIN:// phone verify
            case CHECK_FORGET_PWD://phone verify password
                if (verifyCodeCheck()) return false;
                // Only CHECK_FORGET_PWD adds the password rule; SMS login needs just the phone and
                // the code.
                if (CHECK_FORGET_PWD == action ? pwdCheck() : false) return false;
                break;
            default:
                if (verifyCodeCheck())   return false;
                if (pwdCheck())  return false;

                break;
        }

        return true;
    }

    /**
     * Returns true on failure after a toast: an empty code, or one rejected by IRegex.isAuthCode.
     */
    public boolean verifyCodeCheck() {
        if (TextUtils.isEmpty(code)) {
            Tools.showToast("验证码不能为空");
            return true;
        } else if (!IRegex.isAuthCode(code)) {
            Tools.showToast("请输入4-6位验证码");
            return true;
        }

        return false;
    }


    /**
     * Mutable builder whose constructors cover common field sets; build copies all seven fields
     * into a new CheckParams.
     */
    public static class CheckParamsBuilder {

        public String phone;
        public String password;
        public String code;
        public String invite;
        public String old_password;
        public String sign;
        public String nickname;

        public CheckParamsBuilder(String phone) {
            this.phone = phone;
        }

        public CheckParamsBuilder(String phone, String password, String code, String invite) {
            this.phone = phone;
            this.password = password;
            this.code = code;
            this.invite = invite;
        }

        /**
         * The account value is stored as the phone, so phoneCheck applies to it.
         */
        public CheckParamsBuilder(String account, String code) {
            this.phone = account;
            this.code = code;
        }

        public CheckParamsBuilder() {
        }

        public CheckParams build() {
            return new CheckParams(this);
        }

        public CheckParamsBuilder code(String code) {
            this.code = code;
            return this;
        }

        public CheckParamsBuilder invite(String invite) {
            this.invite = invite;
            return this;
        }

        public CheckParamsBuilder nickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public CheckParamsBuilder oldPassword(String old_password) {
            this.old_password = old_password;
            return this;
        }

        public CheckParamsBuilder password(String password) {
            this.password = password;
            return this;
        }

        public CheckParamsBuilder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public CheckParamsBuilder sign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
