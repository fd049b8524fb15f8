/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalsafen.mirror.utils.connect;

public class MirrorSocketUtil {
}
