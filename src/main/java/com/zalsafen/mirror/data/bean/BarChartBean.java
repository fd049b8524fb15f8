/*
 * Holds one bar of a chart: an x-axis label, a y value and an optional list of sleep values. Each
 * constructor fills a different subset of these and leaves the rest null.
 */
package com.zalsafen.mirror.data.bean;

import java.util.List;

public class BarChartBean {

    private String xLabel;
    private Float yValue;
    private List<Float> sleepValues;
    private float sum;

    /**
     * Only yValue is set here; xLabel and sleepValues stay null until their setters are called.
     */
    public BarChartBean(Float yValue) {
        this.yValue = yValue;
    }

    public List<Float> getSleepValues() {
        return sleepValues;
    }

    public void setSleepValues(List<Float> sleepValues) {
        this.sleepValues = sleepValues;
    }

    public String getxLabel() {
        return xLabel;
    }

    public void setxLabel(String xLabel) {
        this.xLabel = xLabel;
    }

    public Float getyValue() {
        return yValue;
    }

    public void setyValue(Float yValue) {
        this.yValue = yValue;
    }

    public BarChartBean(String xLabel, Float yValue) {
        this.xLabel = xLabel;
        this.yValue = yValue;
    }

    public BarChartBean(String xLabel, Float yValue, List<Float> sleepValues) {
        this.xLabel = xLabel;
        this.yValue = yValue;
        // This stores the caller's list itself, so later changes to that list show through
        // getSleepValues.
        this.sleepValues = sleepValues;
    }
}
