/*
 * Integer codes shared across screens in three groups: prompt statuses, course filter conditions
 * and personal-center statistics.
 */
package com.zalsafen.mirror.utils;

public class Constant {
    /**
     * These four values are the status codes that DialogMy.showDialog and jumpToSet branch on;
     * codes repeat across groups, so each has meaning only within its own group.
     */
    public static final int WIFI_STATU=1;
    public static final int BLUE_STATU=2;
    public static final int LOCATION_STATU=3;
    public static final int PERFECT_USER_INFO = 4;//完善个人信息
    //课程条件
    public static final int COURSE_CATEGORY = 1;//课程类型
    public static final int COURSE_LEVEL = 2;//课程难度
    public static final int COURSE_CHARGE = 3;//课程付费
    public static final int COURSE_DURATION = 4;//课程时长
    public static final int COURSE_ISAI=5;
    //个人中心
    public static final int PERSON_TIME_DAY =1;
    public static final int PERSON_TIME_MINUTE=2;
    public static final int PERSON_TRAIN=3;
}
