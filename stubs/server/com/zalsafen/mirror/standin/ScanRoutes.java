package com.zalsafen.mirror.standin;

/**
 * Backend stand-in: the mirror QR-code login: scan, confirm and cancel.
 */
public class ScanRoutes {
    private final MirrorApiServer server;

    ScanRoutes(MirrorApiServer server) {
        this.server = server;
    }
}
