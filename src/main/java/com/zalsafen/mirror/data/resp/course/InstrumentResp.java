package com.zalsafen.mirror.data.resp.course;

/**
 * An instrument in the home plan summary; same shape as InstrumentBean (icon, name).
 */
public class InstrumentResp extends InstrumentBean {
}
