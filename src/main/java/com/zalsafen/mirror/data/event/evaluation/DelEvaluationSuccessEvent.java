/*
 * Event carrying one public int id, set by its only constructor.
 */
package com.zalsafen.mirror.data.event.evaluation;

public class DelEvaluationSuccessEvent {
    public  int id;

    public DelEvaluationSuccessEvent(int id) {
        this.id = id;
    }
}
