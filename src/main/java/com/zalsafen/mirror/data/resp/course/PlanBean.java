/*
 * Holds one plan step's name and duration; getDuration and setDuration read and write the field
 * duration_time, not a field called duration.
 */
package com.zalsafen.mirror.data.resp.course;

public class PlanBean  {
    
    private Integer duration_time;
    private String name;


    public Integer getDuration() {
        return duration_time;
    }

    public String getName() {
        return name;
    }

    public void setDuration(Integer duration_time) {
        this.duration_time = duration_time;
    }

    public void setName(String name) {
        this.name = name;
    }
}
