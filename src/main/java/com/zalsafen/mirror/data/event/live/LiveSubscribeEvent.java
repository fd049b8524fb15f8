/*
 * Event pairing a live class ID with a subscription state. Unlike CourseCollectStateChange it has
 * no no-argument constructor, so both values must be supplied at creation; the setters can change
 * them later.
 */
package com.zalsafen.mirror.data.event.live;

import com.zalsafen.mirror.data.event.BaseEvent;

/**
 * @des 预约状态
 */
public class LiveSubscribeEvent extends BaseEvent {


    // ================================================================================
    // 属性
    // ================================================================================

    private int liveId;     // 直播课ID
    /**
     * Stored as a plain int, with no range check in this class.
     */
    private int liveSubscribeState;     // 预约状态


     // ================================================================================
     // getter || setter
     // ================================================================================

    public int getLiveId() {
        return liveId;
    }

    public int getLiveSubscribeState() {
        return liveSubscribeState;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    /**
     * Overwrites the state in place, so a receiver holding this instance sees the change.
     */
    public void setLiveSubscribeState(int liveSubscribeState) {
        this.liveSubscribeState = liveSubscribeState;
    }




    // ================================================================================
    // CONSTRUCTOR
    // ================================================================================

    public LiveSubscribeEvent(int liveId, int liveSubscribeState) {
        this.liveId = liveId;
        this.liveSubscribeState = liveSubscribeState;
    }
}
