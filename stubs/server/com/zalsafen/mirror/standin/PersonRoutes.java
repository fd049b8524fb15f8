package com.zalsafen.mirror.standin;

/**
 * Backend stand-in: the training questionnaire: profile details, durations and purposes.
 */
public class PersonRoutes {
    private final MirrorApiServer server;

    PersonRoutes(MirrorApiServer server) {
        this.server = server;
    }
}
