/*
 * String keys under which local-storage entries are written and read, so every reader and writer
 * uses the same spelling.
 */
package com.lib.common.constants;

/**
 * 本地存储
 */
public class PreferenceConstants {

     public static final String SETTING_FIRST_LAUNCHER = "setting_first_launcher";
     public static final String TOKEN = "token";
     public static final String USER_ID = "user_id";
     public static final String USER_INFO = "user_info";
     public static final String AGREEMENT = "user_Agreement";



}
