/*
 * Paged request for the live list, optionally filtered by coach.
 */
package com.zalsafen.mirror.data.req.live;

import com.lib.http.api.PagedRequest;

public class LiveListReq extends PagedRequest {

    /**
     * Boxed Integer that stays null with the one-argument constructor; the int constructor
     * autoboxes the coach ID.
     */
    Integer coach_id;

    public LiveListReq(int page) {
        super(page);
    }


    public LiveListReq(int page, int coachId) {
        super(page);
        coach_id = coachId;
    }

    public Integer getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(Integer coach_id) {
        this.coach_id = coach_id;
    }

    @Override
    public String getUrlPath() {
        return "v1/live/list";
    }


}
