package com.zalsafen.mirror;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * As on a device, only address literals are numeric (Robolectric resolves names here, so the OSS
 * SDK would take the server's host name for an IP and send its PUT without a Host). Listed in
 * robolectric.properties for every test.
 */
@Implements(InetAddresses.class)
public class DeviceInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
