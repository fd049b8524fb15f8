/*
 * Groups MotionList entries under one date string.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.bean;

import java.util.List;

public class NewDayList {
    public String date;
    public List<MotionList.ListDTO> listDTOS;

}
