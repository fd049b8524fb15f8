/*
 * Pairs one physical record with one motion summary, each in its own nested bean read through
 * getters and replaced through setters, with no logic beyond storing values.
 */
package com.zalsafen.mirror.data.resp.mine;

import base.http.api.ApiError;

import java.io.Serializable;

/**
 * The outer class does not itself implement Serializable, although both nested beans do, so a
 * whole TrainingResp is serializable only if ApiError is.
 */
public class TrainingResp extends ApiError {
    private PhysicalBean physical;
    private MotionBean motion;

    public PhysicalBean getPhysical() {
        return physical;
    }

    public MotionBean getMotion() {
        return motion;
    }

    public void setPhysical(PhysicalBean physical) {
        this.physical = physical;
    }

    public void setMotion(MotionBean motion) {
        this.motion = motion;
    }

    public static class PhysicalBean implements Serializable {
        private int type;
        private double value;
        /**
         * created_at is a long here, while DataResp.ListBean keeps its created_at as a String; no
         * conversion between the two is done in these classes.
         */
        private long created_at;

        public int getType() {
            return type;
        }

        public double getValue() {
            return value;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }
    }

    public static class MotionBean implements Serializable {
        private int total_duration;
        private int week_calorie;

        public int getTotal_duration() {
            return total_duration;
        }

        public int getWeek_calorie() {
            return week_calorie;
        }

        public void setTotal_duration(int total_duration) {
            this.total_duration = total_duration;
        }

        public void setWeek_calorie(int week_calorie) {
            this.week_calorie = week_calorie;
        }
    }
}
