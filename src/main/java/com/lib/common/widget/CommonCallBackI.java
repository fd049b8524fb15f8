/*
 * Callback that receives any number of untyped arguments.
 */
package com.lib.common.widget;

public interface CommonCallBackI {


    void doCallback(Object... m);
}
