package com.zalsafen.mirror.standin;

/**
 * Backend stand-in: training records (join logs): a training result, its deletion, the weekly lists and totals.
 */
public class TrainingRoutes {
    private final MirrorApiServer server;

    TrainingRoutes(MirrorApiServer server) {
        this.server = server;
    }
}
