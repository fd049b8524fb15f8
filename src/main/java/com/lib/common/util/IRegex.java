/*
 * Static checks for passwords and verification codes.
 */
package com.lib.common.util;

/**
 * 输入格式校验
 */
public class IRegex {
    /**
     * 6-16位，同时包含字母和数字
     */
    public static boolean pwdCheck(String password) {
        // The lookaheads require at least one digit and one letter. Symbols, spaces and non-ASCII
        // letters fail, so "abc123" passes and "abc_123" does not.
        return password != null && password.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$");
    }

    /**
     * 4-6位数字
     */
    public static boolean isAuthCode(String code) {
        return code != null && code.matches("^\\d{4,6}$");
    }
}
