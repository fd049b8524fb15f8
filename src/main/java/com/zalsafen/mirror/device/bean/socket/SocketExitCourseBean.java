package com.zalsafen.mirror.device.bean.socket;

/**
 * Data of to_app_exit_{course,live,evaluation}_detail: the course, live or evaluation id, whether it
 * was completed (0 = no result), and the join record (evaluation: evaluation_log_id).
 */
public class SocketExitCourseBean {
    private Integer id;
    private Integer is_complete;
    private Integer join_id;
    private Integer evaluation_log_id;

    public Integer getId() {
        return id;
    }

    public Integer getIs_complete() {
        return is_complete;
    }

    public Integer getJoin_id() {
        return join_id;
    }

    public Integer getEvaluation_log_id() {
        return evaluation_log_id;
    }
}
