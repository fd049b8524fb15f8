package com.zalsafen.mirror.standin;

/**
 * Backend stand-in: home feed, banners, courses, categories, lives, coaches, collections and live subscriptions.
 */
public class CatalogRoutes {
    private final MirrorApiServer server;

    CatalogRoutes(MirrorApiServer server) {
        this.server = server;
    }
}
