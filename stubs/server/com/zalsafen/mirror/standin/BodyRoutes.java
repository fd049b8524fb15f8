package com.zalsafen.mirror.standin;

/**
 * Backend stand-in: body data: the measures, their history and new values.
 */
public class BodyRoutes {
    private final MirrorApiServer server;

    BodyRoutes(MirrorApiServer server) {
        this.server = server;
    }
}
