package com.zalsafen.mirror.standin;

/**
 * Backend stand-in: membership: VIP packages, orders and their payment, codes and family accounts.
 */
public class MemberRoutes {
    private final MirrorApiServer server;

    MemberRoutes(MirrorApiServer server) {
        this.server = server;
    }
}
