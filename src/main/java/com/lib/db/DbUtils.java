/*
 * Empty final utility holder whose only member is a private constructor.
 */
package com.lib.db;

public final class DbUtils {
    private DbUtils() {
    }//让该“工具类”不能被实例化
}
