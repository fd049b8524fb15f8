package com.zalsafen.mirror.standin;

/**
 * Backend stand-in: account and settings: phone change, account cancellation, feedback and messages.
 */
public class AccountRoutes {
    private final MirrorApiServer server;

    AccountRoutes(MirrorApiServer server) {
        this.server = server;
    }
}
