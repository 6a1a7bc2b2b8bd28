package com.ixdarix.standin.ports;

import com.ixdarix.standin.StandInServer;

/** Stand-in server (not part of the app): the Notice area's Port handlers; see StandInServer's comment. */
public final class NoticePorts {
    private NoticePorts() {
    }

    public static void register(StandInServer s) {
    }
}
