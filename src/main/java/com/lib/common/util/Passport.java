/*
 * Hook that lets the app block a launch: returning true stops JumperHelper from starting it.
 */
package com.lib.common.util;

public interface Passport {

    boolean intercept(Class<?> activity, String type);
}
