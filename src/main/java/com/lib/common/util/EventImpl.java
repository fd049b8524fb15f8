/*
 * Minimal contract for an event that reports its command code through cmd().
 */
package com.lib.common.util;

public interface EventImpl {

    int cmd();
}
