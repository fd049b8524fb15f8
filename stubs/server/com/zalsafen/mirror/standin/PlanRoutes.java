package com.zalsafen.mirror.standin;

/**
 * Backend stand-in: training plans and AI evaluations.
 */
public class PlanRoutes {
    private final MirrorApiServer server;

    PlanRoutes(MirrorApiServer server) {
        this.server = server;
    }
}
