// Stand-in for ProtocolLib's entry point: only the members this project calls.
package com.comphenix.protocol;

public final class ProtocolLibrary {
    // The stand-in server is 1.8.8, and its players speak its protocol.
    private static final int SERVER_PROTOCOL_VERSION = 47;
    private static final ProtocolManager PROTOCOL_MANAGER = player -> SERVER_PROTOCOL_VERSION;

    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return PROTOCOL_MANAGER;
    }
}
