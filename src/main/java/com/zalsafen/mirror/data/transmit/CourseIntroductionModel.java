/*
 * Carries a course's introduction texts, purposes and required equipment as one Serializable
 * value. It is built either all at once or empty and then filled by the setters.
 */
package com.zalsafen.mirror.data.transmit;

import com.zalsafen.mirror.data.resp.course.InstrumentBean;

import java.io.Serializable;
import java.util.List;

public class CourseIntroductionModel implements Serializable {
    
    private String description;//概述
    private String desc_prepare;//准备
    private String dec_notice;//注意
    private List<String> purpose;//目的
    /**
     * Serializing this model also needs each InstrumentBean in the list to be serializable.
     */
    private List<InstrumentBean> instrument;//所需器材

    /**
     * The three String parameters share one type, so passing them out of order compiles without
     * error. Note also that instrument comes before purpose here, unlike the field order.
     */
    public CourseIntroductionModel(String description, String desc_prepare, String dec_notice, List<InstrumentBean> instrument, List<String> purpose) {
        this.description = description;
        this.desc_prepare = desc_prepare;
        this.dec_notice = dec_notice;
        this.instrument = instrument;
        this.purpose = purpose;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public CourseIntroductionModel() {

    }

    public String getDec_notice() {
        return dec_notice;
    }

    public String getDesc_prepare() {
        return desc_prepare;
    }

    public String getDescription() {
        return description;
    }

    public List<InstrumentBean> getInstrument() {
        return instrument;
    }

    public List<String> getPurpose() {
        return purpose;
    }

    public void setDec_notice(String dec_notice) {
        this.dec_notice = dec_notice;
    }

    public void setDesc_prepare(String desc_prepare) {
        this.desc_prepare = desc_prepare;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInstrument(List<InstrumentBean> instrument) {
        this.instrument = instrument;
    }

    public void setPurpose(List<String> purpose) {
        this.purpose = purpose;
    }
}
