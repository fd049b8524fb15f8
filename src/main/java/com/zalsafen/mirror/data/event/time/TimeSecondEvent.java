package com.zalsafen.mirror.data.event.time;

/**
 * @des 定时一秒
 */
public class TimeSecondEvent {
}
